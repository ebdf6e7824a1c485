/*
 * Shows a tag cloud of interest names fetched from the server and saves the chosen ones as a
 * comma-separated id list. Creation binds the views and calls initView, which starts the
 * favourite-list request. Its response fills the female and male name lists and one combined
 * InterestBean list, then builds the tag adapter for the current sex. Each selection change in the
 * adapter rebuilds interestId by matching names against that combined list. The next-step button
 * posts those ids and posts GuideComplitEvent on success, while a RegisterBaseInforEvent from the
 * bus updates the picture and sex and reloads the tags.
 */
package com.braredex.uhouzzbuy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flexbox.adapter.OnFlexboxSubscribeListener;
import com.flexbox.adapter.RegisterFlowLayout;
import com.flexbox.adapter.StringTagView;
import com.flexbox.adapter.TagAdapter;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.GuideComplitEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RegisterBaseInforEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.RegisterInterestResult;
import com.braredex.uhouzzbuy.model.SaveOftenCityOrSchoolResult;
import com.braredex.uhouzzbuy.model.bean.InterestBean;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 引导注册标签
 */
public class GuideDescribeYourFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.flow_layout_school)
    RegisterFlowLayout flowLayoutSchool;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.pic)
    MySimpleDraweeView pic;
    public RegisterInterestResult registerInterestResult;
    public SaveOftenCityOrSchoolResult saveResult;
    /**
     * Server ids of the currently selected tags, rebuilt on every selection change and joined into
     * the save request.
     */
    public List<String> interestId;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Holds beans from both the female and male lists whatever the current sex, so the name lookup
     * in onSubscribe searches both.
     */
    public List<InterestBean> list;
    private StringTagAdapter adapter;
    /**
     * Passed to every adapter built in initTag and cleared by the event handler when the sex
     * changes.
     */
    private List<String> selectItems;//已选的数据
    private List<String> sourceFemaleData;//选择的数据
    private List<String> sourceMaleData;
    public List<RegisterInterestResult.DataEntity.Interested> femalelist;
    public List<RegisterInterestResult.DataEntity.Interested> malelist;
    /**
     * "1" shows the female tag set and any other value the male set; the photo screen sends "1"
     * for girl and "0" for boy through RegisterBaseInforEvent.
     */
    private String sex = "1";
    private String profileimgurl = "";

    public static GuideDescribeYourFragment newInstance(Bundle args) {
        GuideDescribeYourFragment fragment = new GuideDescribeYourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_guide_describe_your, null);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle arg = getArguments();
        if (arg != null) {
            profileimgurl = arg.getString("profileimgurl");
        }

        initView();
        return rootView;
    }

    public void initView() {
        if (!StringUtils.isKong(profileimgurl)) {
            pic.setImageURI(profileimgurl, 0);
        }
        // Created before the request so that the response callback and the event handler can clear
        // and fill them.
        sourceMaleData = new ArrayList<>();
        sourceFemaleData = new ArrayList<>();
        interestId = new ArrayList<>();
        selectItems = new ArrayList<>();
        tvNextStep.setOnClickListener(this);
        firstRequest(FIRST);
    }

    @Override
    public void firstRequest(int method) {
        // The method argument is not read, so the first load and a refresh send the same request.
        MyJsonObjectRequest request_journey_train_add = new MyJsonObjectRequest(
                "https://api.housing.example/v6.5/index.php/wechatapp/manage/favouriteList",
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    registerInterestResult = new Gson().fromJson(response.toString(),
                            RegisterInterestResult.class);
                    // Code 0 means success; any other code only shows the server message and
                    // leaves the current tags in place.
                    if (registerInterestResult.code == 0) {
                        if (registerInterestResult.data != null) {
                            RegisterInterestResult.DataEntity data = registerInterestResult.data;
                            // A new combined list is built on each response, while the two name
                            // lists are cleared and refilled in place.
                            list = new ArrayList<>();
                            sourceFemaleData.clear();
                            sourceMaleData.clear();
                            // Each list is replaced only when the response has a non-empty one, so
                            // an empty list in a later response keeps the earlier entries.
                            if (data.male != null && data.male.size() != 0) {
                                malelist = data.male;
                            }
                            if (data.female != null && data.female.size() != 0) {
                                femalelist = data.female;
                            }
                            // Female entries go in first, then male: female [A id 1] and male [B
                            // id 5] give list [A, B] and sourceFemaleData [A].
                            for (int i = 0; femalelist != null && i < femalelist.size(); i++) {
                                sourceFemaleData.add(femalelist.get(i).favourite_name);
                                InterestBean bean = new InterestBean(femalelist.get(i).id, femalelist.get(i).type,
                                        femalelist.get(i).favourite_name);
                                list.add(bean);
                            }

                            for (int i = 0; malelist != null && i < malelist.size(); i++) {
                                sourceMaleData.add(malelist.get(i).favourite_name);
                                InterestBean bean = new InterestBean(malelist.get(i).id, malelist.get(i).type,
                                        malelist.get(i).favourite_name);
                                list.add(bean);
                            }
                            if ("1".equals(sex)) {
                                initTag(sourceFemaleData);
                            } else {
                                initTag(sourceMaleData);
                            }
                        }
                    } else {
                        ToastUtils.showShort(registerInterestResult.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        mApp.addToRequestQueue(request_journey_train_add);
    }

    /**
     * Builds a fresh adapter over the given names and shares selectItems with it, then recomputes
     * interestId on each selection change.
     */
    private void initTag(List<String> data) {
        adapter = new StringTagAdapter(mActivity, data, selectItems);
        flowLayoutSchool.setAdapter(adapter);
        adapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> data) {
                StatisticsManager.onEvent(mActivity, "register_label_total");
                // Rebuilt from scratch each time. Every bean whose name matches a selected name
                // adds its id, so a name present in both the female and male lists adds two ids.
                interestId.clear();
                for (int i = 0; i < data.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (TextUtils.equals(data.get(i), list.get(j).favourite_name)) {
                            interestId.add(list.get(j).id);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == tvNextStep) {
            // Joins the ids with commas, so ["3", "7"] becomes "3,7," and then "3,7" once the
            // trailing comma is removed.
            StringBuffer ids = new StringBuffer();
            for (String i : interestId) {
                ids.append(i + ",");
            }
            // With nothing selected the loop appends nothing, and the save is sent with an empty
            // string.
            if (ids.length() > 0) {
                ids = ids.deleteCharAt(ids.length() - 1);
            }
            saveInterested(ids.toString());
        }
    }

    private void saveInterested(String ids) {
        Map<String, String> params = new HashMap<>(10);
        params.put("favourites", ids);
        MyJsonObjectRequest request_journey_train_add = new MyJsonObjectRequest(
                "https://api.housing.example/v6.5/index.php/wechatapp/manage/saveFavourite", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    LogUtils.v(response.toString());
                    saveResult = new Gson().fromJson(response.toString(),
                            SaveOftenCityOrSchoolResult.class);
                    if (saveResult.code == 0) {
                        GuideComplitEvent event = new GuideComplitEvent();
                        // Posted only after the server accepts the ids; a failure shows its
                        // message instead.
                        mEventBus.post(event);
                    } else {
                        ToastUtils.showShort(saveResult.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        mApp.addToRequestQueue(request_journey_train_add);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Sent by the photo screen after it saves the basic info.
        if (event instanceof RegisterBaseInforEvent) {
            RegisterBaseInforEvent event1 = (RegisterBaseInforEvent) event;
            if (!StringUtils.isKong(event1.profileImgUrl)) {
                pic.setImageURI(event1.profileImgUrl, 0);
            }
            // Selections only carry over when the sex is unchanged, because the other sex has a
            // different tag set.
            if (!TextUtils.equals(sex, event1.sex)) {
                interestId.clear();
                selectItems.clear();
            }
            sex = event1.sex;
            // Reloads the list so that initTag runs again with the tag set for the new sex.
            firstRequest(REFRESH);
        }
    }

    /**
     * Adapter that treats each tag as its plain text string.
     */
    class StringTagAdapter extends TagAdapter<StringTagView, String> {

        StringTagAdapter(Context context, List<String> data, List<String> selectItems) {
            super(context, data, selectItems);
        }

        @Override
        protected boolean checkIsItemSame(StringTagView tagView, String o) {
            // Two tags are the same when their text matches.
            return TextUtils.equals(tagView.getItem(), o);
        }

        @Override
        protected boolean checkIsItemNull(String o) {
            // An empty string counts as a null item.
            return TextUtils.isEmpty(o);
        }

        @Override
        protected StringTagView addTag(String data) {
            // Each tag gets 20 px of vertical padding, 14 dp centred text and the adapter's
            // default and selected drawables and colours before its text is set.
            StringTagView stringTagView = new StringTagView(getContext(), 2);
            stringTagView.setPadding(0, 20, 0, 20);
            TextView textView = stringTagView.getTextView();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setGravity(Gravity.CENTER);
            stringTagView.setItemDefaultDrawable(itemDefaultDrawable);
            stringTagView.setItemSelectDrawable(itemSelectDrawable);
            stringTagView.setItemDefaultTextColor(itemDefaultTextColor);
            stringTagView.setItemSelectTextColor(itemSelectTextColor);
            stringTagView.setItem(data);
            return stringTagView;
        }
    }
}
