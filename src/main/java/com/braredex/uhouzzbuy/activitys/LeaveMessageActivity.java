/*
 * Collects an inquiry (name, gender, phone with country code, email, message, and optionally room
 * type, city or school, and move-in date) and posts it to a house-query endpoint. initData copies
 * Intent extras into fields, and initView must run after it because it reads those fields to
 * choose which rows show and to fill the house card. initView also prefills from the logged-in
 * profile, and updateSexUi builds the room-type and gender pickers. Country-code and city/school
 * choices made in other screens come back as events to onEventMainThread. sendFk validates in a
 * fixed order, builds the request map, and finishes the screen when the server returns code 0.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pickerview.OptionsPopupWindow;
import com.pickerview.TimePopupWindow;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 留言Activity
 */

public class LeaveMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * House id from the "object" extra, sent as "hid" when non-empty; for source_type 4, an empty
     * id or "0" hides the house card.
     */
    String id = "";

    @BindView(R.id.phone_quhao)
    TextView phoneQuhao;
    @BindView(R.id.phone_quhao_layout)
    LinearLayout phoneQuhaoLayout;
    @BindView(R.id.fk_yijian)
    EditText fkYijian;
    @BindView(R.id.fk_email)
    EditText fkEmail;
    @BindView(R.id.fk_phone)
    EditText fkPhone;
    @BindView(R.id.fk_name)
    EditText fkName;
    @BindView(R.id.fk_send)
    Button fkSend;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;

    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.ll_sex_select)
    View llSexSelect;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_houzz_type)
    LinearLayout llHouzzType;
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.ll_city_school)
    LinearLayout llCitySchool;
    @BindView(R.id.tv_city_school)
    TextView tvCitySchool;
    @BindView(R.id.ll_live_date)
    LinearLayout llLiveDate;
    @BindView(R.id.tv_live_date)
    TextView tvLiveDate;
    @BindView(R.id.fl_leave_message)
    FrameLayout mFlLeaveMessage;
    @BindView(R.id.tv_descrip)
    TextView tvDescrip;
    @BindView(R.id.houseBg)
    ImageView houseBg;
    @BindView(R.id.housePrice)
    TextView housePrice;
    @BindView(R.id.houseTitle)
    TextView houseTitle;
    @BindView(R.id.ll_findroommate_house)
    LinearLayout llFindroommateHouse;
    @BindView(R.id.ll_leave_message)
    LinearLayout mLlLeaveMessage;

    /**
     * From the "source_type" extra (-1 if that key holds a non-int value, 0 if absent); 1 to 4
     * choose the visible rows in initView, and 4 also selects the title.
     */
    private int source_type;
    private TimePopupWindow rentDate;
    /**
     * Used both to display the chosen date and to truncate the current time to midnight for the
     * past-date check.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Rebuilt from mStringArrayList on every updateSexUi call; when empty, the room-type row is
     * hidden and sendFk skips its room-type check.
     */
    private ArrayList<String> houseTypeString;
    private OptionsPopupWindow sexOption;
    /**
     * Gender code sent to the server: MAN, WOMAN, or "" until chosen; sendFk refuses to send while
     * it is "".
     */
    public String mSex = "";
    /**
     * Room type actually sent; set by the picker, or automatically when only one option exists.
     */
    public String mRoomType = "";
    private PhoneTextWatcher phoneTextWatcher;
    /**
     * Region id from the "rid" extra, replaced whenever a city or school is chosen.
     */
    private String rid = "";
    /**
     * School id from the extra; choosing a city clears it, choosing a school replaces it.
     */
    private String schoolId = "";
    private String wechat = "";
    private String fromDate = "";
    private OptionsPopupWindow optionsPopupWindow;
    /**
     * Room-type labels from the "object1" extra; may stay null, which updateSexUi treats like an
     * empty list.
     */
    private ArrayList<String> mStringArrayList;

    /**
     * Image URL, title and price for the house card; all three are optional extras.
     */
    private String thumburl;
    private String findroommateHouseTitle;
    private String houseprice;

    /**
     * Gender codes put in the "gender" parameter.
     */
    public static final String MAN = "M";
    public static final String WOMAN = "F";

    @Override
    protected int getLayoudId() {
        return R.layout.activity_leave_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("object")) {
                id = intent.getStringExtra("object");
            }
            if (intent.hasExtra("source_type")) {
                source_type = intent.getIntExtra("source_type", -1);
            }
            if (intent.hasExtra("object1")) {
                mStringArrayList = intent.getStringArrayListExtra("object1");
            }
            if (intent.hasExtra("schoolId")) {
                schoolId = intent.getStringExtra("schoolId");
            }
            if (intent.hasExtra("rid")) {
                rid = intent.getStringExtra("rid");
            }
            if (intent.hasExtra("thumburl")) {
                thumburl = intent.getStringExtra("thumburl");
            }
            if (intent.hasExtra("title")) {
                findroommateHouseTitle = intent.getStringExtra("title");
            }
            if (intent.hasExtra("price")) {
                houseprice = intent.getStringExtra("price");
            }
        }
    }

    @Override
    public void initView() {
        phoneQuhao.setOnClickListener(this);
        fkSend.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        llHouzzType.setOnClickListener(this);
        llSexSelect.setOnClickListener(this);
        llCitySchool.setOnClickListener(this);
        llLiveDate.setOnClickListener(this);
        // The tag, not the displayed text, is what sendFk sends as countryCode; it stays "+86"
        // until a QuHaoEvent replaces it.
        phoneQuhao.setText(getString(R.string.area_code_default));
        phoneQuhao.setTag("+86");


        // Each profile field is copied only when the profile exists and that field is non-null and
        // non-empty, leaving the input blank otherwise.
        if (mApp.getUserInfo() != null && mApp.getUserInfo().name != null && !StringUtils.isKong(mApp.getUserInfo().name)) {
            fkName.setText(mApp.getUserInfo().name);
            fkName.setSelection(mApp.getUserInfo().name.length());
        }
        if (mApp.getUserInfo() != null && mApp.getUserInfo().phone != null && !StringUtils.isKong(mApp.getUserInfo().phone)) {
            fkPhone.setText(mApp.getUserInfo().phone);
        }
        if (mApp.getUserInfo() != null && mApp.getUserInfo().email != null && !StringUtils.isKong(mApp.getUserInfo().email)) {
            fkEmail.setText(mApp.getUserInfo().email);
        }
        if (mApp.getUserInfo() != null && mApp.getUserInfo().sex != null && !StringUtils.isKong(mApp.getUserInfo().sex)) {
            tvSex.setVisibility(View.VISIBLE);
            // Profile sex "0" maps to MAN; any other non-empty value maps to WOMAN.
            if ("0".equals(mApp.getUserInfo().sex)) {
                tvSex.setText(getString(R.string.man));
                mSex = MAN;
            } else {
                tvSex.setText(getString(R.string.woman));
                mSex = WOMAN;
            }
        }
        rentDate = new TimePopupWindow(LeaveMessageActivity.this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        // The picker offers years from the current year through 2100.
        rentDate.setRange(Calendar.getInstance().get(Calendar.YEAR), 2100);
        rentDate.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Formatting now and parsing it back gives today at 00:00. If it is 15:30, a pick
                // for today at 00:00 compares equal and is accepted, while any earlier day
                // compares below zero, shows a toast, and leaves the previous date in place.
                try {
                    // Reject dates before today
                    if (date.compareTo(format.parse(format.format(new Date(System.currentTimeMillis())))) < 0) {
                        ToastUtils.showShort(getString(R.string.activity_rent_house_booking_hint6));
                        return;
                    }
                    tvLiveDate.setVisibility(View.VISIBLE);
                    tvLiveDate.setText(getTime(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        phoneTextWatcher = new PhoneTextWatcher(fkPhone);
        fkPhone.addTextChangedListener(phoneTextWatcher);
        // 2 shows the city/school row; 1 hides it; 3 hides it and the date row; 4 hides it and the
        // description and shows the house card only for a real id. Any other value leaves the
        // layout defaults. sendFk checks city/school and date only while their rows are visible.
        if (source_type == 2) {
            tvDescrip.setVisibility(View.VISIBLE);
            llCitySchool.setVisibility(View.VISIBLE);
        } else if (source_type == 1) {
            tvDescrip.setVisibility(View.VISIBLE);
            llCitySchool.setVisibility(View.GONE);
        } else if (source_type == 3) {
            tvDescrip.setVisibility(View.VISIBLE);
            llCitySchool.setVisibility(View.GONE);
            llLiveDate.setVisibility(View.GONE);
        } else if (source_type == 4) {
            llCitySchool.setVisibility(View.GONE);
            tvDescrip.setVisibility(View.GONE);
            if (!StringUtils.isKong(id) && !"0".equals(id)) {
                llFindroommateHouse.setVisibility(View.VISIBLE);
            } else {
                llFindroommateHouse.setVisibility(View.GONE);
            }
        }
        if (!StringUtils.isKong(thumburl)) {
            ImageLoader.getInstance().displayImage(thumburl, houseBg, ZZApplication.options_gray_background);
        }
        // The price is applied only for source_type 4, while the image and title are applied for
        // any type.
        if (source_type == 4 && !StringUtils.isKong(houseprice)) {
            housePrice.setText(houseprice);
        }
        if (!StringUtils.isKong(findroommateHouseTitle)) {
            houseTitle.setText(findroommateHouseTitle);
        }
        updateSexUi();
    }

    /**
     * Builds both pickers: room type from mStringArrayList, and gender with man/woman labels.
     */
    public void updateSexUi() {
        optionsPopupWindow = new OptionsPopupWindow(this);
        houseTypeString = new ArrayList<>();

        if (mStringArrayList != null && mStringArrayList.size() > 0) {
            for (int i = 0; i < mStringArrayList.size(); i++) {
                houseTypeString.add(mStringArrayList.get(i));
            }
        }

        // houseTypeString is never null at this point; the size check alone decides whether the
        // room-type row shows.
        if (houseTypeString == null || houseTypeString.size() == 0){
            mLlLeaveMessage.setVisibility(View.GONE);
        }else{
            mLlLeaveMessage.setVisibility(View.VISIBLE);
        }

        // Forces an odd visible-item count. For example, 2 options show 3 rows, 3 options show 3
        // rows, and 0 options show 1 row.
        if (houseTypeString.size() % 2 == 0) {
            optionsPopupWindow.wheelOptions.setVisibleItems(houseTypeString.size() + 1);
        } else {
            optionsPopupWindow.wheelOptions.setVisibleItems(houseTypeString.size());
        }
        optionsPopupWindow.setPicker(houseTypeString);
        optionsPopupWindow
                .setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        mTvHouseType.setText(houseTypeString.get(options1));
                        mRoomType = houseTypeString.get(options1);
                    }
                });

        // A room type already chosen is kept. With exactly one option, that option is
        // auto-selected and stored. With several, the text is cleared so sendFk asks the user to
        // choose.
        if (!StringUtils.isKong(mRoomType)) {
            mTvHouseType.setText(mRoomType);
        } else {
            if (houseTypeString.size() == 1){
                mTvHouseType.setText(houseTypeString.get(0));
                mRoomType = houseTypeString.get(0);
                optionsPopupWindow.setSelectOptions(0);
            }else{
                mTvHouseType.setText("");
                optionsPopupWindow.setSelectOptions(0);
            }
        }


        sexOption = new OptionsPopupWindow(this);
        final ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.man));
        options.add(getString(R.string.woman));
        // Two labels, so the gender wheel shows 3 visible items by the same odd-count rule.
        if (options.size() % 2 == 0) {
            sexOption.wheelOptions.setVisibleItems(options.size() + 1);
        } else {
            sexOption.wheelOptions.setVisibleItems(options.size());
        }
        sexOption.setPicker(options);

        sexOption.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvSex.setVisibility(View.VISIBLE);
                tvSex.setText(options.get(options1));
                // Matches by label text: the man label yields MAN and anything else yields WOMAN.
                if (options.get(options1).equals(getString(R.string.man))) {
                    mSex = MAN;
                } else {
                    mSex = WOMAN;
                }
            }
        });
    }

    @Override
    public void firstRequest(int what) {

    }

    @Override
    public String getTitleString() {
        // Type 4 uses the booking title; every other type, including 0 and -1, uses the message
        // title.
        if (source_type == 4) {
            return getString(R.string.apply_for_booking);
        } else {
            return getString(R.string.online_message);
        }
    }

    @Override
    public void onClick(View v) {
        if (fkSend == v) {
            sendFk();
        } else if (v == phoneQuhao) {
            startActivity(new Intent(this, PhoneQuhaoActivity.class));
        } else if (v == backBtn) {
            editPagePrompt();
        } else if (v == llHouzzType) {
            optionsPopupWindow.showAtLocation(mFlLeaveMessage, Gravity.BOTTOM, 0, 0);
        } else if (v == llSexSelect) {
            sexOption.showAtLocation(mFlLeaveMessage, Gravity.BOTTOM, 0, 0);
        } else if (v == llCitySchool) {
            // srcType 0 with empty params asks the chooser for city or school selection; the
            // answer arrives as a CityOrSchoolEvent.
            Intent intent = new Intent(mActivity, ChooseCityOrSchoolActivity.class);
            intent.putExtra("srcType", 0);
            intent.putExtra("srcTypeParams", new CityOrSchoolParams());
            mActivity.startActivity(intent);
        } else if (v == llLiveDate) {
            // The date picker opens positioned at the current time.
            rentDate.showAtLocation(mFlLeaveMessage, Gravity.BOTTOM,
                    0,
                    0, new Date(System.currentTimeMillis()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same confirmation as the back button; the method returns false
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editPagePrompt();
        }
        return false;
    }

    /**
     * 编辑页面提示
     */
    public void editPagePrompt() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity)
                .content(R.string.edit_page_prompt)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                });
        MaterialDialog updateDialog = builder.build();
        updateDialog.show();
    }

    /**
     * Validation stops at the first failure, usually with a toast. An empty city/school while its
     * row is visible returns without any message. The date is required only while its row is
     * visible. Empty checks run in order (name, gender, phone, email, message), then phone format,
     * email format, and finally room type when options exist.
     */
    public void sendFk() {
        Map<String, String> map = new HashMap<>(10);
        String fk_name = fkName.getText().toString();
        // Spaces are removed before validation and sending, so "123 456" is checked and sent as
        // "123456".
        String fk_phone = fkPhone.getText().toString().replace(" ", "");
        String fk_email = fkEmail.getText().toString().trim();
        String fk_yijian = fkYijian.getText().toString();
        // The code comes from the tag set by initView or a QuHaoEvent, never from the displayed
        // label.
        String quhao = phoneQuhao.getTag().toString().trim();
        // The label is read only for the required-choice check; the request sends mRoomType.
        String sRoomType = mTvHouseType.getText().toString();
        String sFromDate = tvLiveDate.getText().toString().trim();

        if (llCitySchool.getVisibility() == View.VISIBLE &&
                StringUtils.isKong(tvCitySchool.getText().toString().trim())) {
            return;
        }

        if (llLiveDate.getVisibility() == View.VISIBLE &&
                StringUtils.isKong(sFromDate)) {
            ToastUtils.showShort(getString(R.string.rent_hous_booking_hint1));
            return;
        }
        if (StringUtils.isKong(fk_name)) {
            ToastUtils.showShort(getString(R.string.username_cant_be_empty));
            return;
        } else if (StringUtils.isKong(mSex)) {
            ToastUtils.showShort(getString(R.string.toast2_text_HomestayActivity));
            return;
        } else if (StringUtils.isKong(fk_phone)) {
            ToastUtils.showShort(getString(R.string.toast7_text_HomestayActivity));
            return;
        } else if (StringUtils.isKong(fk_email)) {
            ToastUtils.showShort(getString(R.string.email_hint_activity_yanzheng_email));
            return;
        } else if (StringUtils.isKong(fk_yijian)) {
            ToastUtils.showShort(getString(R.string.toast3_text_XQBuyNewHouseActivity));
            return;
        } else if (!StringUtils.isKong(fk_phone) && !StringUtils.isPhone(fk_phone)) {
            ToastUtils.showShort(getString(R.string.toast_PhoneJieBangActivity));
            return;
        } else if (!StringUtils.isEmail(fk_email)) {
            ToastUtils.showShort(getString(R.string.find_house_txt18));
            return;
        } else if (houseTypeString != null && houseTypeString.size() != 0 && StringUtils.isKong(sRoomType)) {
            ToastUtils.showShort(getString(R.string.select_house_type));
            return;
        }
        // Optional keys are added only when non-empty. fromDate is always sent, as "" when the
        // date row is hidden.
        if (!StringUtils.isKong(id)) {
            map.put("hid", id);
        }
        map.put("name", fk_name);
        map.put("contact", fk_phone);
        map.put("email", fk_email);
        map.put("comment", fk_yijian);
        map.put("countryCode", quhao);
        map.put("gender", mSex);
        if (!StringUtils.isKong(mRoomType)) {
            map.put("roomType", mRoomType);
        }
        if (!StringUtils.isKong(rid)) {
            map.put("rid", rid);
        }
        if (!StringUtils.isKong(schoolId)) {
            map.put("schoolId", schoolId);
        }
        if (!StringUtils.isKong(wechat)) {
            map.put("wechat", wechat);
        }
        map.put("fromDate", sFromDate);
        // showDialog is paired with cancelDialog in both the success and error listeners.
        showDialog();

        String url = "https://api.rental-app.example/api6.5/index.php/wechatapp/house/houseQuery";

        MyJsonObjectRequest request = new MyJsonObjectRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {

                    NoDataResult noDataResult = new Gson().fromJson(response.toString(), NoDataResult.class);
                    if (noDataResult.code == 0) {
                        if (mApp.getUserInfo() != null && mApp.getUserInfo().name != null && !StringUtils.isKong(mApp.getUserInfo().name)) {
                            fkName.setText(mApp.getUserInfo().name);
                            fkName.setSelection(mApp.getUserInfo().name.length());
                        }
                        if (mApp.getUserInfo() != null && mApp.getUserInfo().phone != null && !StringUtils.isKong(mApp.getUserInfo().phone)) {
                            fkPhone.setText(mApp.getUserInfo().phone);
                        }
                        if (mApp.getUserInfo() != null && mApp.getUserInfo().email != null && !StringUtils.isKong(mApp.getUserInfo().email)) {
                            fkEmail.setText(mApp.getUserInfo().email);
                        }
                        fkYijian.setText("");
                        ToastUtils.showShort(noDataResult.message);
                        finish();
                    } else {
                        ToastUtils.showShort(noDataResult.message);
                    }

                } catch (Exception e) {
                } finally {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(request);
    }

    @Override
    public void onEventMainThread(IEvent event1) {
        if (event1 instanceof QuHaoEvent) {
            QuHaoData.ListEntity listEntity = ((QuHaoEvent) event1).listEntity;
            // Displays "name(code)" while the tag keeps the bare code for the request.
            phoneQuhao.setText(listEntity.country_name_cn + "(" + listEntity.country_code + ")");
            phoneQuhao.setTag(listEntity.country_code);

        } else if (event1 instanceof CityOrSchoolEvent) {
            tvCitySchool.setVisibility(View.VISIBLE);
            CityOrSchoolEvent cityOrSchoolEvent = (CityOrSchoolEvent) event1;
            if (cityOrSchoolEvent.mCityOrmSchool instanceof City) {
                City city = (City) cityOrSchoolEvent.mCityOrmSchool;
                if (city != null) {
                    // A city sets rid and clears schoolId, so a school chosen earlier is no longer
                    // sent.
                    rid = city.rid;
                    schoolId = "";
                    // The Chinese or English name is chosen by MyConstants.isZh; either name fills
                    // the text sendFk checks.
                    String text=MyConstants.isZh ? city.chinesecity : city.englishcity;
                    tvCitySchool.setText(text);

                }
            } else if (cityOrSchoolEvent.mCityOrmSchool instanceof School) {
                School school = (School) cityOrSchoolEvent.mCityOrmSchool;
                if (school != null) {
                    // A school sets both its own id and its region id.
                    schoolId = school.id;
                    rid = school.rid;
                    String text=MyConstants.isZh ? school.chinesename : school.englishname;
                    tvCitySchool.setText(text);


                }
            }
        }
    }

    /**
     * Produces the yyyy-MM-dd text that sendFk sends as fromDate.
     */
    public String getTime(Date date) {
        return format.format(date);
    }

}
