/*
 * Shows popular schools and cities as selectable tags in a registration guide step, and saves the
 * user's choice to the server. onCreateView binds the views and calls initView, which builds the
 * tag adapter and calls firstRequest to load the tags. The response fills sourceData with labels
 * and selectList with matching OftenGoBean records, in the same order. A tag pick, or a City or
 * School carried in a CityOrSchoolEvent, writes the choice to SPUtils preferences and calls
 * saveCityOrSchool. When the save succeeds, it posts a RegisterGuideNextEvent.
 */
package com.braredex.uhouzzbuy.fragments;

import android.content.Context;
import android.content.Intent;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flexbox.adapter.OnFlexboxSubscribeListener;
import com.flexbox.adapter.RegisterFlowLayout;
import com.flexbox.adapter.StringTagView;
import com.flexbox.adapter.TagAdapter;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.ChooseCityOrSchoolActivity;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RegisterGuideNextEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.OftenGoCityOrSchoolResult;
import com.braredex.uhouzzbuy.model.SaveOftenCityOrSchoolResult;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.bean.OftenGoBean;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GuideCityOrSchoolFragment extends BaseFragment implements View.OnClickListener {

    private Unbinder unbinder;

    private View rootView;
    /**
     * Tag labels shown by the adapter, filled by firstRequest with school names first and then
     * city names, in the same order as selectList.
     */
    private List<String> sourceData;
    /**
     * Selected labels handed to the adapter; this class only creates the list empty and passes it
     * back in firstRequest.
     */
    private List<String> selectItems;
    /**
     * One OftenGoBean per label in sourceData: tag 2 marks a school, with schoolid set and rid and
     * cityname empty; tag 1 marks a city, with rid set and schoolid and scoolname empty.
     */
    public           List<OftenGoBean>   selectList = new ArrayList<>();
    @BindView(R.id.flow_layout_school)
    RegisterFlowLayout flowLayoutSchool;
    private          StringTagAdapter    adapter;
    public           OftenGoCityOrSchoolResult result;
    public           SaveOftenCityOrSchoolResult saveResult;
    /**
     * The current pick: after a matched tag pick exactly one of schoolid and rid is non-empty, and
     * onSubscribe saves only when at least one is.
     */
    public           String schoolid = "";
    public           String rid = "";
    TextView tvSelectCityOrSchool;
    public static GuideCityOrSchoolFragment newInstance(Bundle args) {
        GuideCityOrSchoolFragment fragment = new GuideCityOrSchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_guide_city_or_school, null);

        unbinder = ButterKnife.bind(this, rootView);
        tvSelectCityOrSchool=(TextView)rootView.findViewById(R.id.tv_select_city_or_school);

        initView();

        return rootView;
    }
    private void initView(){
        sourceData = new ArrayList<>();
        selectItems = new ArrayList<>();
        // sourceData and selectItems start empty here; firstRequest fills sourceData and hands
        // both lists back to the adapter.
        adapter = new StringTagAdapter(mActivity, sourceData, selectItems);
        flowLayoutSchool.setAdapter(adapter);

        adapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> selects) {
                StatisticsManager.onEvent(mActivity, "register_where_hot");
                // Only the first selected label is used; it is matched by its display text against
                // selectList, since the adapter reports strings rather than beans.
                String item = selects.get(0);

                // Every matching bean overwrites rid, schoolid and the stored preferences. If a
                // school and a city share a label, the city wins, because cities are appended
                // after schools.
                for(int i=0;i<selectList.size();i++){
                    if(TextUtils.equals(item,selectList.get(i).cityname) || TextUtils.equals(item,selectList.get(i).scoolname)) {
                        // Tag 1 is a city, so only rid is sent; any other tag is treated as a
                        // school, so only schoolid is sent.
                        if (selectList.get(i).tag == 1) {
                            rid = selectList.get(i).rid;
                            schoolid = "";
                        } else {
                            rid = "";
                            schoolid = selectList.get(i).schoolid;
                        }

                        LogUtils.v("cid:" + selectList.get(i).cid+"  rid:"+selectList.get(i).rid+"  city:"+selectList.get(i).cityname+" schoolid:"+selectList.get(i).schoolid+"  school:"+selectList.get(i).scoolname);

                        // Preferences are written for each match, including empty strings for the
                        // fields that kind of bean leaves blank; only the current-language name is
                        // stored.
                        SPUtils.getInstance().put("cid",selectList.get(i).cid);
                        SPUtils.getInstance().put("rid",selectList.get(i).rid);
                        SPUtils.getInstance().put("CityName", selectList.get(i).cityname);
                        SPUtils.getInstance().put("SchoolId", selectList.get(i).schoolid);
                        SPUtils.getInstance().put("SchoolName", selectList.get(i).scoolname);
                    }
                }
                // rid and schoolid are fields, so a label with no match keeps the values of an
                // earlier pick. When both are empty, the registerfour_str6 toast is shown instead
                // of saving.
                if (!StringUtils.isEmpty(schoolid) || !StringUtils.isEmpty(rid)) {
                    saveCityOrSchool(schoolid,rid);
                    // Clears any city or school name chosen through the picker, since the tag
                    // choice replaces it.
                    tvSelectCityOrSchool.setText("");
                }else{
                    ToastUtils.showShort(getString(R.string.registerfour_str6));
                }

            }
        });//注册选择变化监听
        firstRequest(REFRESH);
        tvSelectCityOrSchool.setOnClickListener(this);
    }
    @Override
    public void firstRequest(int what) {
        // Requests popular cities and schools with no parameters. The error listener does nothing,
        // so a failed request leaves the tag list as it was.
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/region/getPopularCitySchool", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            // Any parse failure or null field is caught below and only printed,
                            // leaving the tags unchanged.
                            result = new Gson().fromJson(response.toString(), OftenGoCityOrSchoolResult.class);
                            if (result.code == 0) {
                                if (result.data != null) {
                                    OftenGoCityOrSchoolResult.DataEntity dataEntity=result.data;
                                    // sourceData and selectList grow in lockstep here, so label i
                                    // belongs to bean i, with schools first and then cities.
                                    if(dataEntity.school!=null && dataEntity.school.size()!=0){
                                        for(int i=0;i<dataEntity.school.size();i++){
                                            // MyConstants.isZh chooses chinesename over
                                            // englishname. The bean's name uses the same choice so
                                            // that the text match in onSubscribe finds it.
                                            if(MyConstants.isZh) {
                                                sourceData.add(dataEntity.school.get(i).chinesename);
                                            }else{
                                                sourceData.add(dataEntity.school.get(i).englishname);
                                            }
                                            OftenGoBean bean=new OftenGoBean();
                                            bean.schoolid=dataEntity.school.get(i).id;
                                            bean.scoolname=MyConstants.isZh?dataEntity.school.get(i).chinesename: dataEntity.school.get(i).englishname;
                                            bean.tag=2;
                                            bean.cid=dataEntity.school.get(i).countryid;
                                            bean.rid="";
                                            bean.cityname="";
                                            selectList.add(bean);
                                        }
                                    }

                                    if(dataEntity.city!=null && dataEntity.city.size()!=0){
                                        for(int i=0;i<dataEntity.city.size();i++){
                                            if(MyConstants.isZh) {
                                                sourceData.add(dataEntity.city.get(i).chinesecity);
                                            }else{
                                                sourceData.add(dataEntity.city.get(i).englishcity);
                                            }
                                            OftenGoBean bean=new OftenGoBean();
                                            bean.rid=dataEntity.city.get(i).rid;
                                            bean.cityname=MyConstants.isZh?dataEntity.city.get(i).chinesecity: dataEntity.city.get(i).englishcity;
                                            bean.tag=1;
                                            bean.cid=dataEntity.city.get(i).countryid;
                                            bean.schoolid="";
                                            bean.scoolname="";
                                            selectList.add(bean);
                                        }
                                    }

                                    // The lists are filled in place, so the adapter is given them
                                    // again and told to redraw.
                                    adapter.setSource(sourceData);
                                    adapter.setSelectItems(selectItems);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showShort(result.message);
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
        mApp.addToRequestQueue(request);
    }
    /**
     * 保存常去城市或学校
     */
    private void saveCityOrSchool(String schoolid,String rid) {
        // Only ids that StringUtils.isKong does not flag are sent. A tag pick therefore sends one
        // key, while a school from the picker sends both schoolid and rid.
        Map<String,String> params = new HashMap<>(10);
        if(!StringUtils.isKong(schoolid)){//学校ID
            params.put("schoolid",schoolid);
        }
        if(!StringUtils.isKong(rid)){//城市ID
            params.put("rid",rid);
        }
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/manage/saveCityOrSchool", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            LogUtils.v(response.toString());
                            saveResult = new Gson().fromJson(response.toString(), SaveOftenCityOrSchoolResult.class);
                            // Code 0 posts a RegisterGuideNextEvent with targetPosition 1 on
                            // mEventBus. Any other code toasts the server message, and a network
                            // error toasts the error text.
                            if (saveResult.code == 0) {
                                //go next step
                                RegisterGuideNextEvent event=new RegisterGuideNextEvent();
                                event.targetPosition=1;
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
                ToastUtils.showShort(error.toString());
            }
        });
        mApp.addToRequestQueue(request);
    }
    @Override
    public void onClick(View v) {
        // Opens ChooseCityOrSchoolActivity with srcType 0 and an empty CityOrSchoolParams;
        // onEventMainThread is where a City or School carried in a CityOrSchoolEvent is stored and
        // saved.
        if(v==tvSelectCityOrSchool){
            StatisticsManager.onEvent(mActivity, "register_where_input");
            Intent intent = new Intent(mActivity, ChooseCityOrSchoolActivity.class);
            intent.putExtra("srcType", 0);
            CityOrSchoolParams cityOrSchoolParams = new CityOrSchoolParams();
            intent.putExtra("srcTypeParams", cityOrSchoolParams);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof CityOrSchoolEvent) {
            CityOrSchoolEvent mEvent = (CityOrSchoolEvent) event;
            // A city pick clears the saved school id and names, and only the city id is sent.
            if(mEvent.mCityOrmSchool instanceof City){
                City city=(City)mEvent.mCityOrmSchool;
                if(city!=null) {
                    LogUtils.v("cid:" + city.countryid+"  rid:"+city.rid+"  city:"+city.chinesecity);

                    // Both language names are stored here, unlike the tag path, which stores only
                    // the name in the current language.
                    SPUtils.getInstance().put("cid",city.countryid);
                    SPUtils.getInstance().put("rid",city.rid);
                    SPUtils.getInstance().put("CityName", city.chinesecity);
                    SPUtils.getInstance().put("CityName_en", city.englishcity);
                    SPUtils.getInstance().put("SchoolId", "");
                    SPUtils.getInstance().put("SchoolName", "");
                    SPUtils.getInstance().put("SchoolName_en", "");

                    // The picked name is shown in the text view, which onSubscribe clears when a
                    // tag is chosen instead.
                    tvSelectCityOrSchool.setText(MyConstants.isZh?city.chinesecity:city.englishcity);
                    saveCityOrSchool("",city.rid);
                }
            }else  if(mEvent.mCityOrmSchool instanceof School){
                School school=(School)mEvent.mCityOrmSchool;
                if(school!=null){
                    // A school pick stores its rid, its id, both city names and both school names,
                    // but writes no cid, so the previously stored cid stays.
                    SPUtils.getInstance().put("rid",school.rid);
                    SPUtils.getInstance().put("SchoolId", school.id);
                    SPUtils.getInstance().put("CityName", school.chinesecity);
                    SPUtils.getInstance().put("CityName_en", school.englishcity);
                    SPUtils.getInstance().put("SchoolName", school.chinesename);
                    SPUtils.getInstance().put("SchoolName_en", school.englishname);

                    tvSelectCityOrSchool.setText(MyConstants.isZh?school.chinesename:school.englishname);
                    // Both the school id and its city rid are sent.
                    saveCityOrSchool(school.id,school.rid);
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the ButterKnife-bound flowLayoutSchool; tvSelectCityOrSchool was found by hand and
        // is not cleared.
        unbinder.unbind();
    }
    /**
     * Tag adapter over plain strings: a tag matches a selection when the texts are equal, and a
     * null or empty selection counts as none.
     */
    class StringTagAdapter extends TagAdapter<StringTagView, String> {

        StringTagAdapter(Context context, List<String> source, List<String> selects) {
            super(context, source, selects);
        }

        @Override
        protected boolean checkIsItemSame(StringTagView item, String select) {
            return TextUtils.equals(item.getItem(), select);
        }

        @Override
        protected boolean checkIsItemNull(String select) {
            return TextUtils.isEmpty(select);
        }

        @Override
        protected StringTagView addTag(String select) {
            StringTagView stringTagView = new StringTagView(getContext());
            // Padding values are raw pixels, 40 horizontal and 20 vertical, while the text size is
            // set in dp.
            stringTagView.setPadding(40, 20, 40, 20);
            TextView textView = stringTagView.getTextView();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setGravity(Gravity.CENTER);
            // Drawables and colours come from inherited TagAdapter fields, so every tag built here
            // shares the same default and selected styling.
            stringTagView.setItemDefaultDrawable(itemDefaultDrawable);
            stringTagView.setItemSelectDrawable(itemSelectDrawable);
            stringTagView.setItemDefaultTextColor(itemDefaultTextColor);
            stringTagView.setItemSelectTextColor(itemSelectTextColor);
            stringTagView.setItem(select);
            return stringTagView;
        }
    }
}
