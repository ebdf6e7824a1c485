/*
 * Lets the user edit a listing's street address, postcode and city or school, then saves them to
 * the server. initData reads a HouseInfo from the intent extra "object". initView fills the fields
 * from its data and adds text watchers that keep the address and postcode strings in step with the
 * edit boxes. Tapping the city/school text opens ChooseCityOrSchoolActivity, and a
 * CityOrSchoolEvent passed to onEventMainThread then updates the city, school and country strings;
 * for a school, a search request first looks up the school's city. The save button posts the
 * fields, and on code 0 it posts an AddressSchoolEvent and finishes.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.AddressSchoolEvent;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.FySchoolResult;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *   地址及学校详细信息
 */

public class SetAddressSchoollDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.cityOrSchoolTxt)
    TextView cityOrSchoolTxt;
    @BindView(R.id.et_postcode)
    EditText etPostcode;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;

    /**
     * These start as empty strings rather than null, so the label text built from cityName + "-" +
     * schoolName never shows the word "null"; cityId and schoolId are only ever filled in from
     * chosen events.
     */
    private String schoolId = "",schoolName = "",cityId = "",cityName = "";
    /**
     * address and postcode mirror the edit boxes through the text watchers; countryId comes from
     * the listing data or from the chosen city or school, and is sent on save.
     */
    private String address = "", postcode = "",countryId = "";
    private HouseInfo houseInfo;
    public double latitude,longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // This is null when the extra is missing; initView and onClick check for null before each
        // use.
        houseInfo = getIntent().getParcelableExtra("object");
    }

    @Override
    public void initView() {
        // The toolbar's preview button is reused here as a red Save button.
        previewBtn.setVisibility(View.VISIBLE);
        previewBtn.setTextColor(getResources().getColor(R.color.uz_txt_red));
        previewBtn.setText(getString(R.string.save));

        previewBtn.setOnClickListener(this);
        cityOrSchoolTxt.setOnClickListener(this);

        // Fields are only filled in when the whole chain of listing data is present; otherwise
        // they all stay empty.
        if (houseInfo != null && houseInfo.houseInfoResult != null && houseInfo.houseInfoResult.data != null) {
            //地址
            if (!StringUtils.isKong(houseInfo.houseInfoResult.data.address)) {
                address = houseInfo.houseInfoResult.data.address;
                etAddress.setText(address);
            }
            //邮编
            if (!StringUtils.isKong(houseInfo.houseInfoResult.data.zipcode)) {
                postcode = houseInfo.houseInfoResult.data.zipcode;
                etPostcode.setText(postcode);
            }
            //城市名
            if (MyConstants.isZh) {
                if (!StringUtils.isKong(houseInfo.houseInfoResult.data.chinesecity)) {
                    cityName = houseInfo.houseInfoResult.data.chinesecity;
                }
            } else {
                if (!StringUtils.isKong(houseInfo.houseInfoResult.data.englishcity)) {
                    cityName = houseInfo.houseInfoResult.data.englishcity;
                }
            }
            //学校名字
            if (MyConstants.isZh) {
                if (!StringUtils.isKong(houseInfo.houseInfoResult.data.chinesename)) {
                    schoolName = houseInfo.houseInfoResult.data.chinesename;
                }
            } else {
                if (!StringUtils.isKong(houseInfo.houseInfoResult.data.englishname)) {
                    schoolName = houseInfo.houseInfoResult.data.englishname;
                }
            }

            // Label rules: a city alone shows "City"; a city and a school show "City-School"; a
            // school without a city, or neither, shows blank text.
            if (!StringUtils.isKong(cityName) && StringUtils.isKong(schoolName)) {
                cityOrSchoolTxt.setText(cityName);
            } else if (!StringUtils.isKong(schoolName) && !StringUtils.isKong(cityName)) {
                cityOrSchoolTxt.setText(cityName + "-" + schoolName);
            }else{
                cityOrSchoolTxt.setText("");
            }

            //国家id
            if (!StringUtils.isKong("" + houseInfo.houseInfoResult.data.countryid)) {
                countryId = "" + houseInfo.houseInfoResult.data.countryid;
            }

        }

        //监听地址
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit overwrites the stored address, so onClick sends the current text of
                // the box.
                address = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听邮编
        etPostcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                postcode = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void firstRequest(int counts) {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.position_and_schools);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_set_addandsch_detail;
    }

    @Override
    public void onClick(View v) {
        // On save, the address is required; the school is sent only when it is set, while city and
        // zipcode are always sent, possibly empty.
        if (previewBtn == v) {

            if(StringUtils.isKong(address)){
                ToastUtils.showShort(getString(R.string.address_need_txt));
                return;
            }else{
                Map map = new HashMap<>(10);
                if(!StringUtils.isKong(schoolName)){
                    map.put("school",schoolName);
                }
                map.put("address", address);
                map.put("city", StringUtils.isKong(cityName) ? "" : cityName);
                if (houseInfo != null) {
                    map.put("hid", houseInfo.hid);
                }
                map.put("zipcode",postcode);
                map.put("countryId",countryId);
                // A listing whose status is "2" is sent with status "1" along with the new
                // details; for any other status no status key is sent.
                if (houseInfo != null && houseInfo.houseInfoResult != null && houseInfo.houseInfoResult.data != null
                        && "2".equals(houseInfo.houseInfoResult.data.status)) {
                    map.put("status", "1");
                }

                LogUtils.v("传参：" + map.toString());
                // The progress dialog is closed both in the success handler's finally block and in
                // the error listener, so it closes however the request ends.
                showDialog();
                mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/wechatapp/customer/saveDetailInfo", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            Gson gson = new Gson();
                            BaseData result = gson.fromJson(response.toString(), BaseData.class);
                            // Code 0 means the details were saved: an AddressSchoolEvent is posted
                            // on the event bus for any subscriber, then the screen closes; any
                            // other code only shows the server's message and leaves the form open.
                            if (result.code == 0) {
                                ToastUtils.showShort(result.message);
                                AddressSchoolEvent event = new AddressSchoolEvent();
                                mEventBus.post(event);
                                finish();
                            } else {
                                ToastUtils.showShort(result.message);
                            }
                        } catch (Exception ex) {

                        } finally {
                            cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cancelDialog();
                    }
                }));
            }

        } else if (cityOrSchoolTxt == v) {
            // The chooser is opened with srcType 0 and a blank CityOrSchoolParams; its choice is
            // handled in onEventMainThread, not through an activity result.
            Intent intent = new Intent(mActivity, ChooseCityOrSchoolActivity.class);
            intent.putExtra("srcType", 0);
            CityOrSchoolParams param = new CityOrSchoolParams();
            intent.putExtra("srcTypeParams", param);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(IEvent eEvent) {
        // Every event that reaches this method is cast to CityOrSchoolEvent; its payload is either
        // a City or a School.
        CityOrSchoolEvent event = (CityOrSchoolEvent) eEvent;

        // Choosing a city clears any earlier school, so both the label and the save request show
        // the city alone.
        if (event.mCityOrmSchool instanceof City) {
            City city = (City) event.mCityOrmSchool;
            if (city != null) {
                cityId = city.rid;
                cityName = MyConstants.isZh ? city.chinesecity : city.englishcity;
                schoolId = "";
                schoolName = "";
                countryId = city.countryid;
                cityOrSchoolTxt.setText(StringUtils.isKong(cityName) ? "" : cityName);
            }

        } else if (event.mCityOrmSchool instanceof School) {
            // Choosing a school sets the school name at once, but its city and country come from a
            // server search by country id and school name.
            School school = (School) event.mCityOrmSchool;
            if (school != null) {
                schoolId = school.id;
                schoolName = MyConstants.isZh ? school.chinesename : school.englishname;
                Map<String, String> map = new HashMap<>(10);
                map.put("countryId", school.countryid);
                map.put("school", schoolName);
                showDialog();
                mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/customer/searchSchool", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            Gson gson = new Gson();
                            FySchoolResult result = gson.fromJson(response.toString(), FySchoolResult.class);
                            if (result.code == 0) {
                                // Take the city and country of the chosen school from the search result
                                for (FySchoolResult.DataBean schoolBean : result.data) {
                                    // The search can return several schools; only the one whose id
                                    // matches the chosen school is used, and if none matches, the
                                    // city and label stay as they were.
                                    if (schoolId.equals(schoolBean.id)) {
                                        cityId = schoolBean.rid;
                                        cityName = MyConstants.isZh ? schoolBean.chinesecity : schoolBean.englishcity;
                                        countryId = schoolBean.countryid;
                                        // The label becomes "City-School", or "City-" when the
                                        // school name is empty, or blank when the city name is
                                        // empty.
                                        cityOrSchoolTxt.setText(StringUtils.isKong(cityName) ? "" : cityName + "-" + (StringUtils.isKong(schoolName) ? "" : schoolName));
                                        break;
                                    }
                                }

                            }
                        } catch (Exception ex) {

                        } finally {
                            cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cancelDialog();
                    }
                }));

            }
        }

    }

}
