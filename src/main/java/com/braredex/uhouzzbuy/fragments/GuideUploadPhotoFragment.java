/*
 * Collects the registering user's avatar, nickname and sex and saves them. The avatar is picked
 * from the album or camera through the base class, and upImageSuccess shows the uploaded url and
 * sends it to the server right away. Every change to the nickname, sex or avatar goes through
 * isNext, which enables the next-step button only when all three are non-empty. Saving sends the
 * sex and trimmed nickname. On success it posts RegisterGuideNextEvent, then a
 * RegisterBaseInforEvent carrying the sex, avatar url and name.
 */
package com.braredex.uhouzzbuy.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.utils.SoftInputUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.UpImageBaseFragment;
import com.braredex.uhouzzbuy.events.HideSoftInptEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RegisterBaseInforEvent;
import com.braredex.uhouzzbuy.events.RegisterGuideNextEvent;
import com.braredex.uhouzzbuy.events.UpdatePicEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.SaveOftenCityOrSchoolResult;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 头像昵称
 */
public class GuideUploadPhotoFragment extends UpImageBaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.iv_pic)
    MySimpleDraweeView ivPic;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.rl_select_photo)
    RelativeLayout rlSelectPhoto;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.et_input_nickname)
    public EditText etInputNickname;
    public SaveOftenCityOrSchoolResult saveResult;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Stays empty until a sex icon is tapped, which keeps the button disabled.
     */
    private String sex = "";
    private String profileImgUrl = "";
    private String username = "";
    /**
     * Chooses the next-step button label in initView.
     */
    private boolean isStartNow = false;
    /**
     * Arguments may carry "isStartNow", "username" and "profileimgurl".
     */
    public static GuideUploadPhotoFragment newInstance(Bundle args) {
        GuideUploadPhotoFragment fragment = new GuideUploadPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_guide_upload_photo, null);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle arg = getArguments();
        if (arg != null) {
            isStartNow = arg.getBoolean("isStartNow", false);
            username = arg.getString("username");
            profileImgUrl = arg.getString("profileimgurl");
        }
        initView();
        return rootView;
    }

    private void initView() {
        if (!StringUtils.isKong(username)) {
            etInputNickname.setText(username);
        }
        // With an avatar already known, the photo prompt is hidden; without one it is shown.
        if (!StringUtils.isKong(profileImgUrl)) {
            ivPic.setImageURI(profileImgUrl, 0);
            llPhoto.setVisibility(View.GONE);
        } else {
            llPhoto.setVisibility(View.VISIBLE);
        }
        rlSelectPhoto.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
        ivBoy.setOnClickListener(this);
        ivGirl.setOnClickListener(this);
        // Attached after the initial setText, so the prefilled name does not trigger it; later
        // edits update username and recheck the button.
        etInputNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                username = s.toString();
                isNext();
            }
        });
        // setOnClickListener above makes the view clickable, so this call must come after it, or
        // the button would accept taps before isNext first runs.
        tvNextStep.setClickable(false);
        if (isStartNow) {
            tvNextStep.setText(getString(R.string.registerfive_str5));
        } else {
            tvNextStep.setText(getString(R.string.registerone_str5));
        }
    }

    /**
     * Nothing is requested when this screen opens.
     */
    @Override
    public void firstRequest(int method) {
    }

    /**
     * Reads the url stored under key 0 of mImageMap and does nothing when that key is absent.
     */
    @Override
    public void upImageSuccess() {
        if (mImageMap.containsKey(0)) {
            String profileImgUrl = mImageMap.get(0);
            this.profileImgUrl = profileImgUrl;
            // An empty url brings the photo prompt back, and the isNext call below then keeps the
            // button disabled.
            if (!StringUtils.isEmpty(profileImgUrl)) {
                ivPic.setImageURI(profileImgUrl, 0);
                llPhoto.setVisibility(View.GONE);
            } else {
                llPhoto.setVisibility(View.VISIBLE);
            }
            // The avatar is saved by its own request here, because saveInfo sends only the sex and
            // nickname.
            Map<String, String> params = new HashMap<>(10);
            params.put("url", profileImgUrl);
            MyJsonObjectRequest request_journey_train_add = new MyJsonObjectRequest(
                    "https://api.housing.example/v6.5/index.php/wechatapp/Manage/setProfileImgUrl",
                    params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                        if (result.code == 0) {
                            UpdatePicEvent event = new UpdatePicEvent();
                            mEventBus.post(event);
                            // On success it posts UpdatePicEvent and refreshes the app's user
                            // info.
                            mApp.refreshUserInfo();
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(e.toString());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            mApp.addToRequestQueue(request_journey_train_add);

            // Runs right after the request is queued, without waiting for the server's answer.
            isNext();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        if (v == rlSelectPhoto) {
            // Item 0 opens the album picker and item 1 the camera.
            CharSequence[] sexItems = {getString(R.string.photo_album), getString(R.string.phone_camera)};
            AlertDialog dlg = new AlertDialog.Builder(mActivity).setItems(sexItems,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            if (item == 0) {
                                startImagePick(8);
                            } else if (item == 1) {
                                startTakePhoto();
                            }
                        }
                    }).create();
            dlg.show();
        } else if (v == ivBoy) {
            StatisticsManager.onEvent(mActivity, "register_label_sex");
            ivBoy.setImageResource(R.drawable.icon_boy_select);
            ivGirl.setImageResource(R.drawable.icon_girl_unselect);
            tvBoy.setTextColor(this.getResources().getColor(R.color.uz_txt_red));
            tvGirl.setTextColor(this.getResources().getColor(R.color.uz_txt_content));
            // "0" marks boy and "1" marks girl; the tag screen shows its female list for "1".
            sex = "0";
            isNext();
        } else if (v == ivGirl) {
            StatisticsManager.onEvent(mActivity, "register_label_sex");
            ivBoy.setImageResource(R.drawable.icon_boy_unselect);
            ivGirl.setImageResource(R.drawable.icon_girl_select);
            tvBoy.setTextColor(this.getResources().getColor(R.color.uz_txt_content));
            tvGirl.setTextColor(this.getResources().getColor(R.color.uz_txt_red));
            sex = "1";
            isNext();
        } else if (v == tvNextStep) {
            saveInfo();
        }

    }

    private void isNext() {
        // For example, sex "1", an avatar url and nickname "a" turn the button red and clickable,
        // and clearing the nickname greys it out and blocks taps again.
        if (StringUtils.isKong(sex) || StringUtils.isKong(profileImgUrl) || StringUtils.isKong(username)) {
            tvNextStep.setBackgroundColor(mActivity.getResources().getColor(R.color.uz_line));
            tvNextStep.setClickable(false);
        } else {
            tvNextStep.setBackgroundColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            tvNextStep.setClickable(true);
        }
    }

    private void saveInfo() {
        Map<String, String> params = new HashMap<>(10);
        params.put("sex", sex);
        // Sent trimmed, while isNext checks the untrimmed text kept in username.
        params.put("username", etInputNickname.getText().toString().trim());
        MyJsonObjectRequest request_journey_train_add = new MyJsonObjectRequest(
                "https://api.housing.example/v6.5/index.php/wechatapp/manage/saveUserBaseInfo", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    LogUtils.v(response.toString());
                    saveResult = new Gson().fromJson(response.toString(),
                            SaveOftenCityOrSchoolResult.class);
                    // Posts the next-step event first, then the details that the tag screen uses
                    // to refresh its picture and tag set.
                    if (saveResult.code == 0) {
                        RegisterGuideNextEvent event = new RegisterGuideNextEvent();
                        mEventBus.post(event);
                        RegisterBaseInforEvent info = new RegisterBaseInforEvent();
                        info.sex = sex;
                        info.profileImgUrl = profileImgUrl;
                        info.name = etInputNickname.getText().toString().trim();
                        mEventBus.post(info);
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
                // Unlike the avatar request, a network failure here is shown as a toast.
                ToastUtils.showShort(error.toString());
            }
        });
        mApp.addToRequestQueue(request_journey_train_add);
    }


    @Override
    public void onEventMainThread(IEvent event) {
        // Hides the keyboard that belongs to the nickname field.
        if (event instanceof HideSoftInptEvent) {
            SoftInputUtils.hideSoftInput(mActivity, etInputNickname);
        }
    }
}
