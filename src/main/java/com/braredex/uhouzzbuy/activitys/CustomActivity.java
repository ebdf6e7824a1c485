/*
 * Runs a three-step form for ordering a custom service. Page one takes a city or school, the
 * arrival and leave dates and a budget. Page two loads base and add-on services from the server
 * for the chosen country and city and lets the user pick them. Page three takes personal details,
 * shows a price breakdown computed by the server, and submits the order. Which page is showing is
 * held only in the visibility of llPage1 to llPage3, and the back button and back key read it from
 * there. showPrice keeps mSdIds in step with the selected services, and both the price request and
 * SubmitOrder send that string. Form values are restored from SPUtils in initView and written back
 * in onPause and when a city or school is chosen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pickerview.TimePopupWindow;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.AddServiceGridAdapter;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.CustomPriceDetailResult;
import com.braredex.uhouzzbuy.model.HomeStayPlayResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.model.ServiceListResult;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.bean.DaiJinQuan;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.FixGridView;
import com.braredex.uhouzzbuy.views.MyBaseServiceItem;
import com.braredex.uhouzzbuy.views.MyToggleButton;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles most taps through its onClick, dispatching on which view was tapped. Results from the
 * area-code and city-or-school screens arrive as events through onEventMainThread.
 */
public class CustomActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Produces year-month-day joined by hyphens in the default locale. The nextStep1 branch of
     * onClick parses dates with the same pattern, so changing it here breaks that comparison
     * unless both are changed together.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Selected add-on services as a map taken from the adapter. It is cleared whenever a new
     * service list loads or a base service without add-ons is picked, and replaced with a fresh
     * map from the adapter on each grid tap.
     */
    private LinkedHashMap<String, String> addServiceHashMap;
    /**
     * Stays null until a service list with at least one add-on arrives, which is why the
     * base-service click handler checks it before clearing selections.
     */
    private AddServiceGridAdapter addServiceGridAdapter;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    @BindView(R.id.nextStep1)
    Button nextStep1;
    @BindView(R.id.nextStep2)
    Button nextStep2;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.image_tishi1)
    ImageView imageTishi1;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.tishitiao1)
    TextView tishitiao1;
    @BindView(R.id.tishitiao2)
    TextView tishitiao2;
    @BindView(R.id.tishitiao3)
    TextView tishitiao3;
    @BindView(R.id.ll_page1)
    LinearLayout llPage1;
    @BindView(R.id.ll_page2)
    LinearLayout llPage2;
    @BindView(R.id.ll_page3)
    LinearLayout llPage3;
    @BindView(R.id.schoolOrCity_txt)
    TextView schoolOrCityTxt;
    @BindView(R.id.schoolOrCityItem)
    LinearLayout schoolOrCityItem;
    @BindView(R.id.arrive_date_txt)
    TextView arriveDateTxt;
    @BindView(R.id.arriveDateItem)
    LinearLayout arriveDateItem;
    @BindView(R.id.leave_date_txt)
    TextView leaveDateTxt;
    @BindView(R.id.leaveDateItem)
    LinearLayout leaveDateItem;
    @BindView(R.id.baseServiceLayout)
    LinearLayout baseServiceLayout;
    @BindView(R.id.baseAddServiceLayout)
    LinearLayout baseAddServiceLayout;
    @BindView(R.id.addServiceInfo)
    TextView addServiceInfo;
    @BindView(R.id.addServiceLayout)
    FixGridView addServiceLayout;
    @BindView(R.id.budget)
    EditText budget;
    @BindView(R.id.budget_title)
    TextView budgetTitle;
    @BindView(R.id.budget_type_tv)
    TextView budgetTypeTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sexTxt)
    TextView sexTxt;
    @BindView(R.id.sexItem)
    LinearLayout sexItem;
    @BindView(R.id.birthday_txt)
    TextView birthdayTxt;
    @BindView(R.id.birthdayItem)
    LinearLayout birthdayItem;
    @BindView(R.id.phone_quhao)
    TextView phoneQuhao;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.qq)
    EditText qq;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.yhxy)
    TextView yhxy;
    @BindView(R.id.ystk)
    TextView ystk;
    @BindView(R.id.tkxy)
    TextView tkxy;
    @BindView(R.id.tishibiao)
    LinearLayout tishibiao;
    @BindView(R.id.need)
    EditText need;
    @BindView(R.id.shiyong_des)
    TextView shiyongDes;
    @BindView(R.id.need_air_ticket_switch)
    MyToggleButton needAirTicketSwitch;
    @BindView(R.id.need_air_ticket)
    LinearLayout needAirTicket;
    @BindView(R.id.keyong_num)
    TextView keyongNum;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.tatol_price)
    TextView tatolPrice;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.daijinquan)
    RelativeLayout daijinquan;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.commit_layout)
    RelativeLayout commitLayout;

    /**
     * Sex code sent with the order: "1" for the first dialog item and "2" for any other. It
     * changes only through the sex dialog.
     */
    public String sex = "1";
    public TimePopupWindow mArriveDate;
    public TimePopupWindow mBirthdayTime;
    public TimePopupWindow mLeaveDate;
    private String mBirthday;
    /**
     * Holds the yyyy-MM-dd arrival date from the picker or from the saved value. The commit branch
     * overwrites it with the text on the screen.
     */
    public String arriveDateString = "";
    /**
     * The budget fields and the name, sex and birthday fields below are filled from the views only
     * when commit is tapped, just before validation.
     */
    public String budgetString = "";
    public String budgetTypeString = "";
    public String nameString = "";
    public String sexString = "";
    public String birthdayString = "";
    public DaiJinQuan mDaiJinQuan;
    /**
     * Sent as the isHomestay parameter in SubmitOrder.
     */
    public String isNeedHomestay = "0";
    /**
     * Sum of the base and add-on prices, clamped at zero by showPrice.
     */
    public double realPice;
    /**
     * Leave date as yyyy-MM-dd. It is compared with arriveDateString in onClick and sent as
     * toDate.
     */
    public String toDate;
    public ServiceListResult serviceListResult;
    /**
     * Comma-joined ids of the chosen base service and add-ons, rebuilt by showPrice. It is sent to
     * both the price-detail and order requests.
     */
    public StringBuffer mSdIds;
    /**
     * Price, id and name of the chosen base service. A fresh service list resets them, and a tap
     * on a base item sets them.
     */
    public Double mBaseServicePrice = 0d;
    public String mBaseServiceId;
    public String mBaseServiceName = "";
    /**
     * Total price and id string for the selected add-ons, read from the adapter after each grid
     * tap.
     */
    public Double mAddServicePrice = 0d;
    public String mAddServiceIds;
    /**
     * Insurance fee parsed from each service-list response.
     */
    public Double mBaoxianPrice = 0d;
    public String mSign = "¥"; // 当前的符号
    private String mName;
    private String mSex;
    private String mQuhao;
    private String mPhone;
    private String mEmail;
    private String mQQ;
    /**
     * Set from the intent. When true, the form starts on page two and uses the intent's country,
     * city and start date instead of page one's input.
     */
    private boolean isSkipOne = false;
    public String mCityId;
    public String mCityName;
    public String mSchoolId;
    public String mSchoolName;
    public String mCountryId;
    public String mCountryName;
    /**
     * Whether the price detail panel is open. The total-price label and the empty overlay toggle
     * it.
     */
    private boolean isOpenPrice = false;
    /**
     * Intent values used only when isSkipOne is true: country and city replace the saved ones, and
     * fromdate becomes the order's fromDate.
     */
    private String countryid;
    private String cityid;
    private String fromdate;
    public PhoneTextWatcher phoneTextWatcher;
    /**
     * Optional id from the intent, added to the order parameters only when not empty.
     */
    public String oppSfId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created ahead of super.onCreate so the map already exists for any setup that call runs.
        addServiceHashMap = new LinkedHashMap<String, String>();
        super.onCreate(savedInstanceState);

    }

    /**
     * Re-evaluates both step buttons from the current input. Every input change calls it: pickers,
     * the budget watcher, the place label and service selection.
     */
    public void checkButton() {
        // nextStep1 is enabled only when the place label, arrival date, budget and leave date are
        // all non-empty by StringUtils.isKong. For example, clearing the budget disables it again.
        if (!(StringUtils.isKong(schoolOrCityTxt.getText().toString()) || StringUtils.isKong(arriveDateTxt.getText().toString()) || StringUtils.isKong(budget.getText().toString()) || StringUtils.isKong(leaveDateTxt.getText().toString()))) {
            nextStep1.setEnabled(true);

        } else {
            nextStep1.setEnabled(false);
        }

        // nextStep2 needs at least one selection, either a base service id or add-on ids.
        if (StringUtils.isKong(mBaseServiceId) && StringUtils.isKong(mAddServiceIds)) {
            nextStep2.setEnabled(false);
        } else {
            nextStep2.setEnabled(true);
        }
    }

    @Override
    public void initView() {
        // Restores the form from SPUtils. onPause writes the personal and date keys, and
        // onEventMainThread writes the country, city and school keys.
        mCountryId = SPUtils.getInstance().getString("KEY_COUNTRY_ID", "");
        mCountryName = SPUtils.getInstance().getString("KEY_COUNTRY_NAME", "");
        mCityId = SPUtils.getInstance().getString("KEY_CITY_ID", "");
        mCityName = SPUtils.getInstance().getString("KEY_CITY_NAME", "");
        mSchoolId = SPUtils.getInstance().getString("KEY_SCHOOL_ID", "");
        mSchoolName = SPUtils.getInstance().getString("KEY_SCHOOL_NAME", "");
        mName = SPUtils.getInstance().getString("KEY_NAME", "");
        mSex = SPUtils.getInstance().getString("KEY_SEX", "1");
        mBirthday = SPUtils.getInstance().getString("KEY_BIRTHDAY", "");
        mQuhao = SPUtils.getInstance().getString("KEY_QUHAOPHONE", "");
        // The phone field is saved in onPause with whatever spaces it shows, so the spaces are
        // stripped here before the digits are put back.
        mPhone = SPUtils.getInstance().getString("KEY_PHONE", "").replace(" ", "");
        mEmail = SPUtils.getInstance().getString("KEY_EMAIL", "");
        mQQ = SPUtils.getInstance().getString("KEY_QQ", "");
        // The currency sign comes from the country id, which must parse as an integer. Without a
        // country the default sign stays.
        if (!StringUtils.isKong(mCountryId)) {
            mSign = mApp.getCountrySign(Integer.parseInt(mCountryId));
        }

        if (!StringUtils.isKong(mSign)) {
            budgetTypeTv.setText(mSign);
        }
        // Sets the budget title and the place label, and rechecks the step buttons.
        initSchoolTxt(mCityName, mSchoolName);
        schoolOrCityItem.setOnClickListener(this);


        // Arrival picker offers the current year up to 2100. A selection updates both the label
        // and arriveDateString, then rechecks nextStep1.
        mArriveDate = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        mArriveDate.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                arriveDateTxt.setText(getTime(date));
                arriveDateTxt.setVisibility(View.VISIBLE);
                arriveDateString = getTime(date);
                checkButton();
            }
        });
        mArriveDate.setRange(Calendar.getInstance().get(Calendar.YEAR), 2100);

        arriveDateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArriveDate.showAtLocation(scrollView1, Gravity.BOTTOM, 0, 0, new Date(System.currentTimeMillis()));
            }
        });
        // A saved arrival date is restored into both the label and arriveDateString, so the date
        // comparison in onClick works without picking again.
        String arriveDateStr = SPUtils.getInstance().getString("KEY_ARRIVEDATE", "");
        if (!StringUtils.isKong(arriveDateStr)) {
            arriveDateTxt.setText(arriveDateStr);
            arriveDateTxt.setVisibility(View.VISIBLE);
            arriveDateString = arriveDateStr;
            checkButton();
        }

        // Leave picker, set up the same way as the arrival one, but it stores its value in toDate.
        mLeaveDate = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        mLeaveDate.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                leaveDateTxt.setText(getTime(date));
                leaveDateTxt.setVisibility(View.VISIBLE);
                toDate = getTime(date);
                checkButton();
            }
        });
        mLeaveDate.setRange(Calendar.getInstance().get(Calendar.YEAR), 2100);
        leaveDateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeaveDate.showAtLocation(scrollView1, Gravity.BOTTOM, 0, 0, new Date(System.currentTimeMillis()));
            }
        });
        // Restores the saved leave date into the label and into toDate.
        String leaveDateStr = SPUtils.getInstance().getString("KEY_LEAVEDATE", "");
        if (!StringUtils.isKong(leaveDateStr)) {
            leaveDateTxt.setText(leaveDateStr);
            leaveDateTxt.setVisibility(View.VISIBLE);
            toDate = leaveDateStr;
            checkButton();
        }

        // The saved budget is set before the watcher is attached, so restoring it does not fire
        // checkButton through the watcher.
        budget.setText(SPUtils.getInstance().getString("KEY_BUDGET", ""));
        budget.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Skip mode replaces the saved country and city with the intent's before the service list
        // is requested, and shows page two with the first two step bars in red. It takes effect
        // only if initData has already set isSkipOne.
        if (isSkipOne) {
            mCountryId = countryid;
            mCityId = cityid;
            nextStep1.setVisibility(View.GONE);
            nextStep2.setVisibility(View.VISIBLE);
            commitLayout.setVisibility(View.GONE);
            llPage1.setVisibility(View.GONE);
            llPage2.setVisibility(View.VISIBLE);
            llPage3.setVisibility(View.GONE);

            tishitiao1.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            tishitiao2.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            tishitiao3.setBackgroundColor(getResources().getColor(R.color.uz_line));

            scrollView1.smoothScrollTo(0, 20);
        }
        // Returns at once when the country or city id is empty, so with no place chosen no service
        // list is loaded.
        requestServiceList(mCountryId, mCityId);

        name.setText(mName);
        name.setHint(getString(R.string.name) + "(" + getString(R.string.must_write) + ")");
        // The sex label shows the saved value, but the sex field keeps its default until the
        // dialog is used.
        if ("1".equals(mSex)) {
            sexTxt.setText(getResources().getString(R.string.man));
        } else {
            sexTxt.setText(getResources().getString(R.string.woman));
        }
        sexTxt.setVisibility(View.VISIBLE);
        sexItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mActivity)
                        .title(R.string.sex)
                        .items(R.array.sex_group)
                        .itemsCallback(new MaterialDialog.ListCallback() {

                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // The first item maps to "1"; any other item maps to "2".
                                if (which == 0) {
                                    sex = "1";
                                    sexTxt.setText(getResources().getString(R.string.man));
                                } else {
                                    sex = "2";
                                    sexTxt.setText(getResources().getString(R.string.woman));
                                }
                                sexTxt.setVisibility(View.VISIBLE);
                            }
                        })
                        .show();
            }
        });


        // Birthday label is restored only when a value was saved, so the hint set below shows
        // otherwise.
        if (!StringUtils.isKong(mBirthday)) {
            birthdayTxt.setText(mBirthday);
            birthdayTxt.setVisibility(View.VISIBLE);
        }

        // Birthday picker ranges from 1900 to the current year. A selection only sets the label,
        // which the commit branch reads.
        mBirthdayTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        mBirthdayTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                birthdayTxt.setText(getTime(date));
                birthdayTxt.setVisibility(View.VISIBLE);
            }
        });
        mBirthdayTime.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        birthdayItem.setOnClickListener(this);
        birthdayTxt.setHint(getString(R.string.birthday) + "(" + getString(R.string.must_write) + ")");

        // The visible label and the tag are kept separately: the tag holds the code sent as
        // countryCode. It starts as "+86" alongside the default label, and QuHaoEvent replaces
        // both.
        phoneQuhao.setOnClickListener(this);
        phoneQuhao.setText(getResources().getString(R.string.area_code_default));
        phoneQuhao.setTag("+86");
        phone.setText(mPhone);
        // PhoneTextWatcher formats the field as it changes. That is why commit and initView remove
        // spaces before using the number.
        phoneTextWatcher = new PhoneTextWatcher(phone);
        phone.addTextChangedListener(phoneTextWatcher);
        phone.setHint(getString(R.string.phone_num) + "(" + getString(R.string.must_write) + ")");

        email.setText(mEmail);

        qq.setText(mQQ);

        check.setText(getString(R.string.checkBox1_text_activity_register));
        // In non-Chinese builds the link labels get padding spaces around them.
        if (!MyConstants.isZh) {
            ystk.setText(" " + getString(R.string.privacy_policy) + " ");
            yhxy.setText(" " + getString(R.string.user_agreement));
        }
        yhxy.setOnClickListener(this);
        ystk.setOnClickListener(this);
        tkxy.setOnClickListener(this);
        // Starts checked, so commit starts enabled. The listener then keeps commit enabled only
        // while the box stays checked.
        check.setChecked(true);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                check.setChecked(isChecked);
                commit.setEnabled(isChecked);
            }
        });


        need.setHint(getString(R.string.need_hint_activity_homestay_custom));
        tatolPrice.setOnClickListener(this);
        empty.setOnClickListener(this);
        backBtn.setOnClickListener(this);


        // Resets to page one with only the first step bar red. This undoes the skip-mode layout
        // applied above, which is why the skip block below repeats it.
        llPage1.setVisibility(View.VISIBLE);
        llPage2.setVisibility(View.GONE);
        llPage3.setVisibility(View.GONE);
        nextStep1.setVisibility(View.VISIBLE);
        nextStep2.setVisibility(View.GONE);
        commitLayout.setVisibility(View.GONE);

        tishitiao1.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
        tishitiao2.setBackgroundColor(getResources().getColor(R.color.uz_line));
        tishitiao3.setBackgroundColor(getResources().getColor(R.color.uz_line));

        nextStep1.setOnClickListener(this);
        nextStep2.setOnClickListener(this);
        commit.setOnClickListener(this);
        addServiceInfo.setOnClickListener(this);

        // Reapplies skip mode after the reset. The first step bar is hidden, and back closes the
        // screen directly, replacing the shared listener set on backBtn above, since there is no
        // page one to return to.
        if (isSkipOne) {
            nextStep1.setVisibility(View.GONE);
            nextStep2.setVisibility(View.VISIBLE);
            nextStep2.setText("下一步（1/2）");
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            commitLayout.setVisibility(View.GONE);
            llPage1.setVisibility(View.GONE);
            llPage2.setVisibility(View.VISIBLE);
            llPage3.setVisibility(View.GONE);

            tishitiao1.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            tishitiao1.setVisibility(View.GONE);
            tishitiao2.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            tishitiao3.setBackgroundColor(getResources().getColor(R.color.uz_line));
            scrollView1.smoothScrollTo(0, 20);
        }
    }

    @Override
    public void initData() {
        // Coupon holder created already marked usable.
        mDaiJinQuan = new DaiJinQuan();
        mDaiJinQuan.usable = true;

        Intent intent = getIntent();
        // Every extra is read only when present, so missing extras leave the field defaults in
        // place.
        if (intent != null && intent.hasExtra("oppSfId")) {
            oppSfId = getIntent().getStringExtra("oppSfId");
        }
        if (intent != null && intent.hasExtra("isSkipOne")) {
            isSkipOne = getIntent().getBooleanExtra("isSkipOne", false);
        }
        if (intent != null && intent.hasExtra("countryid")) {
            countryid = getIntent().getStringExtra("countryid");
        }
        if (intent != null && intent.hasExtra("cityid")) {
            cityid = getIntent().getStringExtra("cityid");
        }
        if (intent != null && intent.hasExtra("fromdate")) {
            fromdate = getIntent().getStringExtra("fromdate");
        }
    }

    @Override
    public void onClick(View v) {
        // The current page is inferred from visibility. If pages two and three are hidden, page
        // one is showing and the screen closes. If one and three are hidden, the form steps back
        // to page one. If one and two are hidden, it steps back to page two.
        if (v == backBtn) {
            if (llPage2.getVisibility() == View.GONE && llPage3.getVisibility() == View.GONE) {
                finish();
                return;
            }
            if (llPage1.getVisibility() == View.GONE && llPage3.getVisibility() == View.GONE) {
                nextStep1.setVisibility(View.VISIBLE);
                nextStep2.setVisibility(View.GONE);
                commitLayout.setVisibility(View.GONE);
                tishitiao1.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
                tishitiao2.setBackgroundColor(getResources().getColor(R.color.uz_line));
                tishitiao3.setBackgroundColor(getResources().getColor(R.color.uz_line));

                llPage1.setVisibility(View.VISIBLE);
                llPage2.setVisibility(View.GONE);
                llPage3.setVisibility(View.GONE);
                return;
            } else if (llPage1.getVisibility() == View.GONE && llPage2.getVisibility() == View.GONE) {
                nextStep1.setVisibility(View.GONE);
                nextStep2.setVisibility(View.VISIBLE);
                commitLayout.setVisibility(View.GONE);
                tishitiao1.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
                tishitiao2.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
                tishitiao3.setBackgroundColor(getResources().getColor(R.color.uz_line));

                llPage1.setVisibility(View.GONE);
                llPage2.setVisibility(View.VISIBLE);
                llPage3.setVisibility(View.GONE);
                return;
            }
        } else if (v == phoneQuhao) {
            // The chosen area code comes back as a QuHaoEvent handled in onEventMainThread.
            startActivity(new Intent(this, PhoneQuhaoActivity.class));
        } else if (birthdayItem == v) {
            // opens the picker about 18 years back
            mBirthdayTime.showAtLocation(scrollView1, Gravity.BOTTOM, 0, 0, new Date(System.currentTimeMillis() - 567648000000L));
        } else if (ystk == v) {
            // These three link labels each open a web page, choosing the Chinese or English page
            // by MyConstants.isZh.
            mApp.showWebView(this, MyConstants.isZh ? "https://pcpic.rentbuy.example/webapptest/htmls/legal/PrivacyPolicy.html"
                    : "https://pcpic.rentbuy.example/webapptest/htmls/legal/PrivacyPolicy-en.html");
        } else if (yhxy == v) {
            mApp.showWebView(this, MyConstants.isZh ? "https://pcpic.rentbuy.example/webapptest/htmls/custom/tailorPolicy.html"
                    : "https://pcpic.rentbuy.example/webapptest/htmls/custom/tailorPolicy-en.html");
        } else if (tkxy == v) {
            mApp.showWebView(this, MyConstants.isZh ? "http://img.homestay.example/static/app/h5/static/1.4.1/index.html#/refundPolicy?language=zh"
                    : "http://img.homestay.example/static/app/h5/static/1.4.1/index.html#/refundPolicy?language=en");
        } else if (nextStep1 == v) {
            // Parses both stored dates with the getTime pattern. The difference is arrival minus
            // leave in milliseconds, so only an arrival after the leave date blocks the step. For
            // example, arriving one day after leaving gives 86,400,000 and shows the toast, while
            // the same day gives 0 and proceeds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date arrive = null, leave = null;
            try {
                arrive = sdf.parse(arriveDateString);
                leave = sdf.parse(toDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diff = arrive.getTime() - leave.getTime();
            if (diff > 0) {
                ToastUtils.showShort(getString(R.string.arrive_tishi));
                return;
            }

            // Moves to page two and marks the first two step bars red.
            nextStep1.setVisibility(View.GONE);
            nextStep2.setVisibility(View.VISIBLE);
            commitLayout.setVisibility(View.GONE);
            llPage1.setVisibility(View.GONE);
            llPage2.setVisibility(View.VISIBLE);
            llPage3.setVisibility(View.GONE);

            tishitiao1.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            tishitiao2.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            tishitiao3.setBackgroundColor(getResources().getColor(R.color.uz_line));

            scrollView1.smoothScrollTo(0, 20);
        } else if (nextStep2 == v) {
            // Moves to page three and asks the server for the price breakdown of the current
            // mSdIds.
            tishitiao1.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            tishitiao2.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            tishitiao3.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            scrollView1.smoothScrollTo(0, 20);
            nextStep1.setVisibility(View.GONE);
            nextStep2.setVisibility(View.GONE);
            commitLayout.setVisibility(View.VISIBLE);
            llPage1.setVisibility(View.GONE);
            llPage2.setVisibility(View.GONE);
            llPage3.setVisibility(View.VISIBLE);

            getPersonalCountMoney();
        } else if (commit == v) {
            // Submitting requires a login; otherwise the login screen opens and nothing is sent.
            if (!mApp.isLogin()) {
                mApp.toLoginView(mActivity);
                return;
            }
            // Spaces are removed from phone, QQ, email and area code before validation and
            // sending. The notes text is kept as typed.
            String phoneString = phone.getText().toString().replace(" ", "");
            String qqString = qq.getText().toString().replace(" ", "");
            String emailString = email.getText().toString().replace(" ", "");
            String needString = need.getText().toString();
            String phoneQuhaoString = phoneQuhao.getTag().toString().replace(" ", "");
            // The dates are re-read from the labels here, so what the user sees is what gets sent.
            toDate = leaveDateTxt.getText().toString();
            arriveDateString = arriveDateTxt.getText().toString();

            nameString = name.getText().toString();
            sexString = sex;
            birthdayString = birthdayTxt.getText().toString();

            budgetTypeString = budgetTypeTv.getText().toString();
            budgetString = budget.getText().toString();

            // Checks run in a fixed order: name, sex, email format, birthday, phone present, phone
            // format. The first failure shows its toast and stops the submit.
            if (StringUtils.isKong(nameString)) {
                ToastUtils.showShort(getString(R.string.rent_hous_booking_hint3));
                return;
            }

            if (StringUtils.isKong(sexString)) {
                ToastUtils.showShort(getString(R.string.toast2_text_HomestayActivity));
                return;
            }
            if (!StringUtils.isEmail(emailString)) {
                ToastUtils.showShort(getString(R.string.jpdingdan_hint9));
                return;
            }

            if (StringUtils.isKong(birthdayString)) {
                ToastUtils.showShort(getString(R.string.birth_cant_empty));
                return;
            }
            if (StringUtils.isKong(phoneString)) {
                ToastUtils.showShort(getString(R.string.toast7_text_HomestayActivity));
                return;

            }

            if (!StringUtils.isPhone(phoneString)) {
                ToastUtils.showShort(getString(R.string.toast_PhoneJieBangActivity));
                return;
            }

            // The school name, not its id, goes in here; SubmitOrder adds the ids itself from the
            // fields.
            SubmitOrder(nameString, sexString, mSchoolName, birthdayString, phoneString, qqString, emailString, needString, budgetTypeString, budgetString, arriveDateString, toDate, phoneQuhaoString);

        } else if (v == tatolPrice) {
            // Opening the detail panel also shows the empty overlay and flips the arrow icon.
            // Tapping the overlay closes the panel the same way as tapping the total again.
            if (isOpenPrice) {
                // 关闭详情
                llPriceDetail.setVisibility(View.GONE);
                isOpenPrice = false;
                Drawable top_right = getResources().getDrawable(R.drawable.shang_jiantou);
                top_right.setBounds(0, 0, top_right.getMinimumWidth(), top_right.getMinimumHeight());
                tatolPrice.setCompoundDrawables(null, null, top_right, null);
                empty.setVisibility(View.GONE);
            } else {
                // 打开详情
                llPriceDetail.setVisibility(View.VISIBLE);
                isOpenPrice = true;
                Drawable top_right = getResources().getDrawable(R.drawable.xia_jiantou);
                top_right.setBounds(0, 0, top_right.getMinimumWidth(), top_right.getMinimumHeight());
                tatolPrice.setCompoundDrawables(null, null, top_right, null);
                empty.setVisibility(View.VISIBLE);
            }
        } else if (empty == v) {
            llPriceDetail.setVisibility(View.GONE);
            isOpenPrice = false;
            Drawable top_right = getResources().getDrawable(R.drawable.shang_jiantou);
            top_right.setBounds(0, 0, top_right.getMinimumWidth(), top_right.getMinimumHeight());
            tatolPrice.setCompoundDrawables(null, null, top_right, null);
            empty.setVisibility(View.GONE);
        } else if (schoolOrCityItem == v) {
            // Source type 3 is passed to the chooser. Its result returns as a CityOrSchoolEvent.
            Intent intent = new Intent(mActivity, ChooseCityOrSchoolActivity.class);
            intent.putExtra("srcType", 3);
            intent.putExtra("srcTypeParams", new CityOrSchoolParams());
            mActivity.startActivity(intent);
        } else if (addServiceInfo == v) {
            // The help dialog has room for three add-ons. Indexes 0 to 2 fill title and context
            // pairs one to three and make them visible, and any later add-ons are not shown.
            MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                    .title(R.string.shuoming)
                    .customView(R.layout.info_help_view, true)
                    .positiveText(R.string.confirm)
                    .negativeText(android.R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    }).build();

            TextView title1 = (TextView) dialog.getCustomView().findViewById(R.id.title1);
            TextView title2 = (TextView) dialog.getCustomView().findViewById(R.id.title2);
            TextView title3 = (TextView) dialog.getCustomView().findViewById(R.id.title3);
            TextView context1 = (TextView) dialog.getCustomView().findViewById(R.id.context1);
            TextView context2 = (TextView) dialog.getCustomView().findViewById(R.id.context2);
            TextView context3 = (TextView) dialog.getCustomView().findViewById(R.id.context3);
            for (int i = 0; i < serviceListResult.data.increase_service.size(); i++) {
                if (i == 0) {
                    title1.setText(serviceListResult.data.increase_service.get(i).name);
                    context1.setText(serviceListResult.data.increase_service.get(i).remark);
                    title1.setVisibility(View.VISIBLE);
                    context1.setVisibility(View.VISIBLE);
                }
                if (i == 1) {
                    title2.setText(serviceListResult.data.increase_service.get(i).name);
                    context2.setText(serviceListResult.data.increase_service.get(i).remark);
                    title2.setVisibility(View.VISIBLE);
                    context2.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    title3.setText(serviceListResult.data.increase_service.get(i).name);
                    context3.setText(serviceListResult.data.increase_service.get(i).remark);
                    title3.setVisibility(View.VISIBLE);
                    context3.setVisibility(View.VISIBLE);
                }
            }
            dialog.show();
        }
    }

    //发送订单
    public void SubmitOrder(String name, String sex, String school, String birthdayString, String phone, String qq, String email, String need, String budgetTypeString, String budgetString,
                            String arriveDateString, String toDate, String phoneQuhaoString) {
        // Builds the order form. Fields from page one are taken from the form in normal mode and
        // from the intent and saved budget in skip mode.
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("name", name);
        params.put("sex", sex);
        params.put("phoneNumber", phone);
        params.put("notes", need);
        // In skip mode only fromDate from the intent is sent, and only if it is non-empty; toDate
        // is omitted.
        if (isSkipOne) {
            if (!StringUtils.isKong(fromdate))
                params.put("fromDate", fromdate);
        } else {
            params.put("fromDate", arriveDateString);
            params.put("toDate", toDate);
        }
        // The budget is the sign followed by the amount, for example "¥" and "3000" give "¥3000".
        // It is added only when both parts are non-empty. Skip mode uses the saved sign and budget
        // keys instead of the on-screen ones.
        if (isSkipOne) {
            String budgetSignStr = SPUtils.getInstance().getString("KEY_BUDGET_SIGN", "");
            String budgetStr = SPUtils.getInstance().getString("KEY_BUDGET", "");
            if (!StringUtils.isKong(budgetSignStr) && !StringUtils.isKong(budgetStr))
                params.put("budget", budgetSignStr + budgetStr);
        } else {
            if (!StringUtils.isKong(budgetTypeString) && !StringUtils.isKong(budgetString))
                params.put("budget", budgetTypeString + budgetString);
        }
        params.put("email", email);
        params.put("countryCode", phoneQuhaoString);

        params.put("school", school);
        params.put("birthday", birthdayString);
        params.put("qq", qq);
        if (!StringUtils.isKong(oppSfId)) {
            params.put("oppSfId", oppSfId);
        }
        // The coupon id is sent empty.
        params.put("couponId", "");
        params.put("isHomestay", isNeedHomestay);

        params.put("customtype", "2");
        params.put("countryId", mCountryId);
        params.put("schoolId", mSchoolId);
        params.put("rid", mCityId);
        // Uses the id string that showPrice last built from the current selection.
        params.put("sdIds", mSdIds.toString());
        // The air-ticket toggle is sent as "1" when on and "0" when off.
        params.put("needAirTicket", needAirTicketSwitch.getToggle() ? "1" : "0");

        // The progress dialog is closed in the finally block on a response and in the error
        // listener on a network failure.
        showDialog();
        String url = "https://api.rentbuy.example/v6.5/index.php/wechatapp/House/personalOrder";
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    Gson gson = new Gson();
                    HomeStayPlayResult result = gson.fromJson(response.toString(), HomeStayPlayResult.class);
                    // Code 0 opens the payment screen with the returned order id and closes this
                    // one. Any other code shows the server message. A parsing exception is
                    // swallowed, but the dialog still closes.
                    if (result.code == 0) {
                        HomeStayPlayResult.DataBean data = result.data;
                        Intent intent = new Intent(mActivity, FinalPayActivity.class);
                        intent.putExtra("orderId", data.orderId);
                        startActivity(intent);
                        finish();

                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {

                } finally {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(jsonRequest);


    }

    @Override
    public void firstRequest(int flag) {

    }

    @Override
    protected int getLayoudId() {
        // Layout shared by the three pages of this form.
        return R.layout.activity_homestay_custom;
    }

    @Override
    public String getTitleString() {
        return this.getResources().getString(R.string.type_custom_service_txt);
    }


    /**
     * Adds the base and add-on prices into realPice, floored at zero, and enables the total label.
     * The displayed total itself comes from getPersonalCountMoney.
     */
    public void showPrice() {
        realPice = 0d;

        realPice = mBaseServicePrice + mAddServicePrice;
        if (realPice < 0) {
            realPice = 0d;
        }

        tatolPrice.setEnabled(true);

        // 拼接服务id

        mSdIds = new StringBuffer();
        // Builds mSdIds from scratch, starting with the base id. For example, base id 7 and add-on
        // string 3,5 give 7,3,5; add-ons alone give 3,5; no selection leaves it empty.
        if (!StringUtils.isKong(mBaseServiceId)) {
            mSdIds.append(mBaseServiceId);
        }
        if (!StringUtils.isKong(mAddServiceIds)) {
            if (mSdIds.length() == 0) {
                mSdIds.append(mAddServiceIds);
            } else {
                mSdIds.append("," + mAddServiceIds);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event, not auto-repeats. Other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Skip mode has no page one to return to, so back closes the screen.
            if (isSkipOne) {
                finish();
                return true;
            }

            // Uses the same visibility rules as the back button in onClick. It returns true in all
            // these cases, so the key is consumed even if no page matched.
            if (llPage2.getVisibility() == View.GONE && llPage3.getVisibility() == View.GONE) {
                finish();
                return true;
            }
            if (llPage1.getVisibility() == View.GONE && llPage3.getVisibility() == View.GONE) {
                nextStep1.setVisibility(View.VISIBLE);
                nextStep2.setVisibility(View.GONE);
                commitLayout.setVisibility(View.GONE);
                tishitiao1.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
                tishitiao2.setBackgroundColor(getResources().getColor(R.color.uz_line));
                tishitiao3.setBackgroundColor(getResources().getColor(R.color.uz_line));

                llPage1.setVisibility(View.VISIBLE);
                llPage2.setVisibility(View.GONE);
                llPage3.setVisibility(View.GONE);
                return true;
            } else if (llPage1.getVisibility() == View.GONE && llPage2.getVisibility() == View.GONE) {
                nextStep1.setVisibility(View.GONE);
                nextStep2.setVisibility(View.VISIBLE);
                commitLayout.setVisibility(View.GONE);
                tishitiao1.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
                tishitiao2.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
                tishitiao3.setBackgroundColor(getResources().getColor(R.color.uz_line));

                llPage1.setVisibility(View.GONE);
                llPage2.setVisibility(View.VISIBLE);
                llPage3.setVisibility(View.GONE);
                return true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // The label shows the country name with its code, while the tag keeps the bare code that
        // commit sends.
        if (event instanceof QuHaoEvent) {
            QuHaoData.ListEntity entity = ((QuHaoEvent) event).listEntity;
            phoneQuhao.setText(entity.country_name_cn + "(" + entity.country_code + ")");
            phoneQuhao.setTag(entity.country_code);
        } else if (event instanceof CityOrSchoolEvent) {
            CityOrSchoolEvent event2 = (CityOrSchoolEvent) event;
            // A chosen city clears the school, updates the currency sign and labels, saves the new
            // place, and reloads the service list. Reloading resets any earlier service selection.
            if (event2.mCityOrmSchool instanceof City) {
                City city = (City) event2.mCityOrmSchool;
                mCountryId = city.countryid;
                mCountryName = MyConstants.isZh ? city.chinesecountry : city.englishcountry;
                mCityId = city.rid;
                mCityName = MyConstants.isZh ? city.chinesecity : city.englishcity;
                mSchoolId = "";
                mSchoolName = "";
                mSign = mApp.getCountrySign(Integer.parseInt(mCountryId));
                if (!StringUtils.isKong(mSign)) {
                    budgetTypeTv.setText(mSign);
                }
                initSchoolTxt(mCityName, mSchoolName);
                // 保存
                SPUtils.getInstance().put("KEY_COUNTRY_ID", mCountryId);
                SPUtils.getInstance().put("KEY_COUNTRY_NAME", mCountryName);
                SPUtils.getInstance().put("KEY_CITY_ID", mCityId);
                SPUtils.getInstance().put("KEY_CITY_NAME", mCityName);
                SPUtils.getInstance().put("KEY_SCHOOL_ID", mSchoolId);
                SPUtils.getInstance().put("KEY_SCHOOL_NAME", mSchoolName);
                // 刷新
                requestServiceList(mCountryId, mCityId);
            } else if (event2.mCityOrmSchool instanceof School) {
                School school = (School) event2.mCityOrmSchool;
                mCountryId = school.countryid;
                mCountryName = MyConstants.isZh ? school.chinesecountry : school.englishcountry;
                mCityId = school.rid;
                mCityName = MyConstants.isZh ? school.chinesecity : school.englishcity;
                mSchoolId = school.id;
                mSchoolName = MyConstants.isZh ? school.chinesename : school.englishname;
                mSign = mApp.getCountrySign(Integer.parseInt(mCountryId));
                if (!StringUtils.isKong(mSign)) {
                    budgetTypeTv.setText(mSign);
                }
                initSchoolTxt(mCityName, mSchoolName);
                // 保存
                SPUtils.getInstance().put("KEY_COUNTRY_ID", mCountryId);
                SPUtils.getInstance().put("KEY_COUNTRY_NAME", mCountryName);
                SPUtils.getInstance().put("KEY_CITY_ID", mCityId);
                SPUtils.getInstance().put("KEY_CITY_NAME", mCityName);
                SPUtils.getInstance().put("KEY_SCHOOL_ID", mSchoolId);
                SPUtils.getInstance().put("KEY_SCHOOL_NAME", mSchoolName);
                // 刷新
                requestServiceList(mCountryId, mCityId);

            } else {
                // Any other payload hides the label and clears the saved place keys. The country,
                // city and school fields already in memory are left as they are.
                schoolOrCityTxt.setText("");
                schoolOrCityTxt.setVisibility(View.GONE);
                SPUtils.getInstance().put("KEY_COUNTRY_ID", "");
                SPUtils.getInstance().put("KEY_COUNTRY_NAME", "");
                SPUtils.getInstance().put("KEY_CITY_ID", "");
                SPUtils.getInstance().put("KEY_CITY_NAME", "");
                SPUtils.getInstance().put("KEY_SCHOOL_ID", "");
                SPUtils.getInstance().put("KEY_SCHOOL_NAME", "");
            }
        }
    }

    /**
     * Each call ends with checkButton, because the place label is one of the inputs nextStep1
     * depends on.
     */
    public void initSchoolTxt(String cityName, String schoolName) {
        // these countries budget by the week
        if ("120".equals(mCountryId) || "133".equals(mCountryId) || "4".equals(mCountryId)) {
            budgetTitle.setText(getString(R.string.zufangyusuan, getString(R.string.week)));
        } else {
            budgetTitle.setText(getString(R.string.zufangyusuan, getString(R.string.month)));
        }
        // The label prefers the school name, falls back to the city name, and is hidden when both
        // are empty.
        if (!StringUtils.isKong(schoolName)) {
            schoolOrCityTxt.setText(schoolName);
            schoolOrCityTxt.setVisibility(View.VISIBLE);
            checkButton();
        } else {
            if (!StringUtils.isKong(cityName)) {
                schoolOrCityTxt.setText(cityName);
                schoolOrCityTxt.setVisibility(View.VISIBLE);
                checkButton();
            } else {
                schoolOrCityTxt.setText("");
                schoolOrCityTxt.setVisibility(View.GONE);
                checkButton();
            }
        }
    }

    /**
     * Loads the base and add-on services for a country and city, and resets all service selection
     * state on each successful load.
     */
    public void requestServiceList(String countryId, String cityId) {
        if (StringUtils.isKong(countryId) || StringUtils.isKong(cityId)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("countryId", countryId);
        params.put("rid", cityId);

        showDialog();
        String url = "https://api.rentbuy.example/v6.5/index.php/wechatapp/order/getPersonalServiceList";
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    Gson gson = new Gson();
                    serviceListResult = gson.fromJson(response.toString(), ServiceListResult.class);
                    if (serviceListResult.code == 0) {
                        // Old service rows are removed first, so repeated loads do not stack
                        // entries. The prices, ids and add-on map are zeroed, and showPrice then
                        // leaves mSdIds empty and nextStep2 disabled until something is picked.
                        baseServiceLayout.removeAllViews();
                        // If insurance_fees does not parse as a number, the catch below swallows
                        // the exception and the rest of the rebuild is skipped, though the dialog
                        // still closes.
                        mBaoxianPrice = Double.parseDouble(serviceListResult.data.insurance_fees);
                        mBaseServicePrice = 0d;
                        mAddServicePrice = 0d;
                        mBaseServiceId = "";
                        mAddServiceIds = "";
                        addServiceHashMap.clear();
                        showPrice();
                        checkButton();

                        // The array of items is kept so each click handler can pass it to
                        // setSelected, which receives every item in the list.
                        final MyBaseServiceItem[] myBaseServiceItems = new MyBaseServiceItem[serviceListResult.data.base_service.size()];
                        for (int i = 0; i < serviceListResult.data.base_service.size(); i++) {
                            myBaseServiceItems[i] = new MyBaseServiceItem(getBaseContext());

                            // The third argument is false only for homestay items when the country
                            // id is "133", and true for everything else.
                            myBaseServiceItems[i].updateUi(serviceListResult.data.base_service.get(i).sign, serviceListResult.data.base_service.get(i), !("133".equals(countryId) && serviceListResult.data.base_service.get(i).is_homestay == 1));

                            baseServiceLayout.addView(myBaseServiceItems[i]);
                        }
                        for (int i = 0; i < myBaseServiceItems.length; i++) {
                            final MyBaseServiceItem myBaseServiceItem = myBaseServiceItems[i];
                            myBaseServiceItem.check.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // A base item that allows add-ons shows the add-on section if
                                    // the list has any. Otherwise the section is hidden and every
                                    // add-on selection, price and id is cleared, so add-ons cannot
                                    // outlive a base service that excludes them.
                                    if (myBaseServiceItem.isShowAddService) {
                                        baseAddServiceLayout.setVisibility(serviceListResult.data.increase_service != null && serviceListResult.data.increase_service.size() > 0 ? View.VISIBLE : View.GONE);
                                        mSign = myBaseServiceItem.sign;
                                    } else {
                                        baseAddServiceLayout.setVisibility(View.GONE);
                                        if (addServiceGridAdapter != null) {
                                            addServiceGridAdapter.clearSelect();
                                        }
                                        mSign = myBaseServiceItem.sign;
                                        mAddServicePrice = 0d;
                                        mAddServiceIds = "";
                                        addServiceHashMap.clear();
                                    }
                                    // The tapped item becomes the selected base service, and its
                                    // id, name and price feed showPrice and checkButton.
                                    myBaseServiceItem.setSelected(myBaseServiceItems);
                                    mBaseServiceId = myBaseServiceItem.serviceId;
                                    mBaseServiceName = myBaseServiceItem.getTitleName();
                                    mBaseServicePrice = myBaseServiceItem.mServicePrice;
                                    showPrice();
                                    checkButton();
                                }
                            });
                        }

                        // Without add-ons no adapter is created and the section stays hidden.
                        if (serviceListResult.data.increase_service == null || serviceListResult.data.increase_service.size() == 0) {
                            baseAddServiceLayout.setVisibility(View.GONE);
                        } else {
                            addServiceGridAdapter = new AddServiceGridAdapter(mActivity);
                            addServiceLayout.setAdapter(addServiceGridAdapter);
                            addServiceGridAdapter.setData(serviceListResult.data.increase_service);

                            addServiceLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Each tap flips one add-on's selection, then the totals, id
                                    // string and key-value map are recomputed from the adapter's
                                    // whole selection, not updated item by item.
                                    ServiceListResult.DataBean.IncreaseServiceBean item = addServiceGridAdapter.serviceBeen.get(position);
                                    item.isSelected = !item.isSelected;
                                    addServiceGridAdapter.notifyDataSetChanged();
                                    mAddServicePrice = addServiceGridAdapter.getmServicePrice();
                                    mAddServiceIds = addServiceGridAdapter.getmServiceIds();
                                    addServiceHashMap = addServiceGridAdapter.getServiceKeyValue();

                                    mSign = item.sign;
                                    showPrice();
                                    checkButton();
                                }
                            });
                            // Joins the add-on names with "/", for example A, B and C give
                            // "A/B/C". The first name goes in without a separator because the
                            // buffer is still empty.
                            StringBuffer txtAddServiceInfo = new StringBuffer();
                            for (ServiceListResult.DataBean.IncreaseServiceBean addServiceList : serviceListResult.data.increase_service) {
                                if (!StringUtils.isKong(txtAddServiceInfo.toString())) {
                                    txtAddServiceInfo.append("/" + addServiceList.name);
                                } else {
                                    txtAddServiceInfo.append(addServiceList.name);
                                }
                            }

                            addServiceInfo.setText(txtAddServiceInfo.toString());
                            baseAddServiceLayout.setVisibility(serviceListResult.data.increase_service.size() > 0 ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        ToastUtils.showShort(serviceListResult.message);
                    }
                } catch (Exception e) {
                } finally {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(jsonRequest);

    }

    /**
     * 获取服务费用明细
     */
    private void getPersonalCountMoney() {
        // Asks the server to price the current mSdIds and rebuilds the detail rows from the reply.
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("sdIds", mSdIds.toString());
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.rentbuy.example/v6.5/index.php/wechatapp/order/getPersonalCountMoney", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is closed before parsing, so a parsing failure leaves no
                        // dialog open.
                        cancelDialog();
                        LogUtils.v(response.toString());
                        try {
                            Gson gson = new Gson();
                            CustomPriceDetailResult result = gson.fromJson(response.toString(), CustomPriceDetailResult.class);
                            if (result.code == 0) {
                                // Only a code 0 reply clears and refills the rows: one row per
                                // service, then a coupon row if a coupon price is present. Any
                                // other code leaves the previous rows and total in place.
                                llPriceDetail.removeAllViews();

                                CustomPriceDetailResult.DataBean data = result.data;
                                if (data.service_list != null && data.service_list.size() != 0) {
                                    for (int i = 0; i < data.service_list.size(); i++) {
                                        CustomPriceDetailResult.DataBean.ServiceListBean serviceListBean = data.service_list.get(i);
                                        String title = serviceListBean.title;
                                        String price = serviceListBean.price;
                                        llPriceDetail.addView(getPriceView(title, price, ""));
                                    }
                                }
                                if (!StringUtils.isKong(data.coupon_price)) {
                                    String name = getString(R.string.coupon);
                                    // The coupon amount is shown as a deduction, for example "50"
                                    // becomes "-50", with the converted amount line added only
                                    // when the server sends one.
                                    String price = "-" + data.coupon_price;
                                    String currencyPrice = "";
                                    if (!StringUtils.isKong(data.coupon_currency_price)) {
                                        currencyPrice = data.coupon_currency_price;
                                    }
                                    llPriceDetail.addView(getPriceView(name, price, currencyPrice));
                                }
                                // The total label shows the server's total_amount string as given.
                                tatolPrice.setText(data.total_amount);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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

    /**
     * Inflates one detail row. The converted-amount line is shown only when currencyPrice is not
     * empty and hidden otherwise.
     */
    private View getPriceView(String name, String price, String currencyPrice) {
        View priceView = LinearLayout.inflate(mActivity, R.layout.item_custom_price_detail, null);
        RelativeLayout rlfees = priceView.findViewById(R.id.rl_fees);
        TextView tv_fee_name = priceView.findViewById(R.id.tv_fee_name);
        TextView tv_fees = priceView.findViewById(R.id.tv_fees);
        TextView tv_currency_fees = priceView.findViewById(R.id.tv_currency_fees);
        tv_fee_name.setText(name);
        tv_fees.setText(price);
        if (!StringUtils.isKong(currencyPrice)) {
            tv_currency_fees.setVisibility(View.VISIBLE);
            tv_currency_fees.setText(getString(R.string.str_reduce_voucher_amount, currencyPrice));
        } else {
            tv_currency_fees.setVisibility(View.GONE);
        }
        return priceView;
    }

    @Override
    public void onPause() {
        // Saves the personal fields, dates and budget so initView can restore them next time. The
        // place keys are not written here because onEventMainThread saves them when the place
        // changes. The phone is saved with its display spaces, which initView strips.
        super.onPause();
        SPUtils.getInstance().put("KEY_NAME", name.getText().toString());
        SPUtils.getInstance().put("KEY_SEX", sex);
        SPUtils.getInstance().put("KEY_BIRTHDAY", birthdayTxt.getText().toString());
        SPUtils.getInstance().put("KEY_ARRIVEDATE", arriveDateTxt.getText().toString());
        SPUtils.getInstance().put("KEY_LEAVEDATE", leaveDateTxt.getText().toString());
        SPUtils.getInstance().put("KEY_BUDGET", budget.getText().toString());
        SPUtils.getInstance().put("KEY_PHONE", phone.getText().toString());
        SPUtils.getInstance().put("KEY_EMAIL", email.getText().toString());
        SPUtils.getInstance().put("KEY_QQ", qq.getText().toString());
    }
}
