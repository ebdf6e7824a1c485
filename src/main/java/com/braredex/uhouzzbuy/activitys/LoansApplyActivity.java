/*
 * Lets the user fill in an overseas loan application and submit it together with an SMS
 * verification code. initData reads the country list from the launching Intent, and initView fills
 * the form from mApp.mUserInfo and builds the wheel pickers for country, house type, price sign
 * and loan ratio. Choosing a country sets its id, price sign and maximum ratio, and rebuilds the
 * ratio picker from that maximum. onClick opens the pickers, checks the fields and posts them with
 * MyJsonObjectRequest; on code 0 it opens LoansSuccessActivity with the returned loan id. A
 * QuHaoEvent replaces the phone area code.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pickerview.OptionsPopupWindow;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.LoanIDResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.OversealResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 海外贷款申请界面
 */
public class LoansApplyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_price_sign)
    TextView tvPriceSign;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_loan)
    TextView tvLoan;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    /**
     * loadOption stays null until a country is chosen, because the ratio choices depend on that
     * country's loan_ratio.
     */
    private OptionsPopupWindow countryOption, priceSignOption, houseTypeOption, loadOption;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.bt_yzm)
    Button btYzm;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Filled by initData from the "countryList" extra; a missing extra leaves it null, and the
     * loops in initView would then throw.
     */
    List<OversealResult.DataBean> countrys;

    private String username;
    private String email;
    private String phone;
    /**
     * phoneQuhaoString is shown as the area-code text and phoneQuhaoTagString is stored as its
     * tag; submission and the code request read only the text.
     */
    private String phoneQuhaoString, phoneQuhaoTagString;

    /**
     * The highest loan percentage allowed for the chosen country, which caps the ratio picker.
     */
    private int loan_ratio;
    /**
     * Stays null until a country is picked, and the submit check then stops on the country prompt.
     */
    String countryId;
    /**
     * The server value for the house type: "1" for the first picker entry, "2" for the other; null
     * until a type is picked.
     */
    String houseType;
    /**
     * Started when a code request is sent and stopped when that request fails or returns a
     * non-zero code.
     */
    private TimeCount time;

    @Override
    public void firstRequest(int currentType) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_oversealoans_apply;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.sqdk_title);
    }

    @Override
    public void initData() {
        // The list is read again, not copied, so the pickers and the selection handlers all index
        // this same list.
        countrys = getIntent().getParcelableArrayListExtra("countryList");
    }


    @Override
    public void initView() {
        // Prefills name, email and phone from the stored user info; the user can still edit them
        // before submitting.
        username = mApp.mUserInfo.username;
        email = mApp.mUserInfo.email;
        phone = mApp.mUserInfo.phone;
        etName.setText(username);
        etPhone.setText(phone);
        etEmail.setText(email);
        time = new TimeCount(60000, 1000, btYzm);
        tvApply.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        tvHouseType.setOnClickListener(this);
        tvPriceSign.setOnClickListener(this);
        tvLoan.setOnClickListener(this);
        tvPhoneCode.setOnClickListener(this);
        btYzm.setOnClickListener(this);

        // The last chosen area code and tag are read from SPUtils, with a string resource and
        // "+86" used as defaults.
        phoneQuhaoString = SPUtils.getInstance().getString("phoneQuhao", getString(R.string.area_code_default));
        phoneQuhaoTagString = SPUtils.getInstance().getString("phoneQuhaoTag", "+86");
        tvPhoneCode.setText(phoneQuhaoString);
        tvPhoneCode.setTag(phoneQuhaoTagString);

        countryOption = new OptionsPopupWindow(this);
        ArrayList<String> countryNames = new ArrayList<>();
        // countryNames follows the order of countrys, so a picker index selects the matching
        // DataBean in both lists.
        for (OversealResult.DataBean item : countrys) {
            countryNames.add(item.chinesecountry);
        }
        countryOption.wheelOptions.setVisibleItems(3);
        countryOption.setPicker(countryNames);
        // The handler sets the country name, its price sign, countryId and loan_ratio, and then
        // builds a new ratio picker that replaces any earlier one.
        countryOption.setOnoptionsSelectListener((options1, option2, option3) -> {
            try {
                tvCountry.setText(countryNames.get(options1));
                tvPriceSign.setText(countrys.get(options1).sign);
                countryId = countrys.get(options1).country_id + "";
                loan_ratio = countrys.get(options1).loan_ratio;
                // 贷款比例按 5% 递增，不超过该国家的最高比例
                ArrayList<String> loadRatio = new ArrayList<>();
                // Adds steps of 5% until the next step would pass loan_ratio. With 60 this gives
                // 5% to 60% (12 entries), with 62 it still stops at 60%, with 3 the list is empty,
                // and 20 steps cap it at 100%.
                for (int i = 1; i <= 20; i++) {
                    int ratio = 5 * i;
                    if (ratio > loan_ratio) {
                        break;
                    }
                    loadRatio.add(ratio + "%");
                }
                loadOption = new OptionsPopupWindow(LoansApplyActivity.this);
                loadOption.wheelOptions.setVisibleItems(3);
                loadOption.setPicker(loadRatio);
                // The listener keeps its own loadRatio list, so the chosen text always comes from
                // the country picked at that moment.
                loadOption.setOnoptionsSelectListener((options11, option21, option31) -> {
                    tvLoan.setText(loadRatio.get(options11));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        houseTypeOption = new OptionsPopupWindow(this);
        ArrayList<String> houseTypeNames = new ArrayList<>();
        houseTypeNames.add(getString(R.string.new_house));
        houseTypeNames.add(getString(R.string.house_shuxin3));
        houseTypeOption.wheelOptions.setVisibleItems(3);
        houseTypeOption.setPicker(houseTypeNames);
        // Index 0 (new house) maps to "1" and any other index to "2".
        houseTypeOption.setOnoptionsSelectListener((options1, option2, option3) -> {
            tvHouseType.setText(houseTypeNames.get(options1));
            if (options1 == 0) {
                houseType = "1";
            } else {
                houseType = "2";
            }
        });

        // Offers every country's sign regardless of the chosen country, so the user can override
        // the sign that choosing a country set.
        priceSignOption = new OptionsPopupWindow(this);
        final ArrayList<String> priceSigns = new ArrayList<>();
        for (OversealResult.DataBean item : countrys) {
            priceSigns.add(item.sign);
        }
        priceSignOption.wheelOptions.setVisibleItems(3);
        priceSignOption.setPicker(priceSigns);
        priceSignOption.setOnoptionsSelectListener((options1, option2, option3) -> {
            tvPriceSign.setText(priceSigns.get(options1));
        });
        // Brings the form back to the top after the views are filled.
        mScrollView.scrollTo(0, 0);
    }


    @Override
    public void onClick(View v) {
        // Every field is read and put into params first; each check where StringUtils.isKong
        // returns true then shows its own toast and stops, in this order: code, country, amount,
        // ratio, type, name, email, area code, phone.
        if (v == tvApply) {
            StatisticsManager.onEvent(mActivity, "buy_mortgage_submit");
            String country = tvCountry.getText().toString();
            String loanType = houseType;
            String priceSign = tvPriceSign.getText().toString();
            String loanAmount = etPrice.getText().toString() + "";
            String loanRatio = tvLoan.getText().toString();
            String loanUsername = etName.getText().toString();
            String countryCode = tvPhoneCode.getText().toString();
            // Spaces are removed so a phone typed with groups such as "138 0000 0000" is sent as
            // one run of digits.
            String loanPhone = etPhone.getText().toString().replace(" ", "");
            String loanEmail = etEmail.getText().toString();
            String code = etPhoneCode.getText().toString();

            Map<String, String> params = new HashMap<>(10);
            params.put("code", code);
            params.put("countryCode", countryCode);
            params.put("countryId", countryId);
            params.put("loanAmount", loanAmount);
            params.put("loanEmail", loanEmail);
            params.put("loanPhone", loanPhone);
            params.put("loanRatio", loanRatio);
            params.put("loanType", loanType);
            params.put("loanUsername", loanUsername);
            params.put("priceSign", priceSign);
            if (StringUtils.isKong(code)) {
                ToastUtils.showShort(R.string.yzm_tishi);
                return;
            }
            if (StringUtils.isKong(countryId)) {
                ToastUtils.showShort(R.string.find_house_txt13);
                return;
            }
            if (StringUtils.isKong(loanAmount)) {
                ToastUtils.showShort(R.string.find_house_txt15);
                return;
            }
            if (StringUtils.isKong(loanRatio)) {
                ToastUtils.showShort(getString(R.string.daikuang_bili));
                return;
            }
            if (StringUtils.isKong(loanType)) {
                ToastUtils.showShort(getString(R.string.fangcahangleixin));
                return;
            }
            if (StringUtils.isKong(loanUsername)) {
                ToastUtils.showShort(getString(R.string.find_house_txt17));
                return;
            }
            if (StringUtils.isKong(loanEmail)) {
                ToastUtils.showShort(getString(R.string.find_house_txt18));
                return;
            }
            if (StringUtils.isKong(countryCode)) {
                ToastUtils.showShort(getString(R.string.find_house_txt19));
                return;
            }
            if (StringUtils.isKong(loanPhone)) {
                ToastUtils.showShort(getString(R.string.find_house_txt20));
                return;
            }
            // The dialog opened here is closed in both the success and the error callbacks, the
            // success one doing it in finally so a parse failure also closes it.
            showDialog();
            // Holds the activity as the Context for the Intent built in the response callback.
            Context context = LoansApplyActivity.this;
            mApp.addToRequestQueue(
                    new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/order/loanApply", params, response -> {
                                LogUtils.v(response.toString());
                                try {
                                    // The JSON is parsed into LoanIDResult; a parse failure goes
                                    // to the catch, which shows the load_fail toast.
                                    LoanIDResult loanIDResult = new Gson().fromJson(response.toString(), LoanIDResult.class);
                                    // Only code 0 counts as success: the returned data is passed
                                    // on as "loanId" and the server message is shown in either
                                    // case.
                                    if (loanIDResult.code == 0) {
                                        Intent intent = new Intent(context, LoansSuccessActivity.class);
                                        intent.putExtra("loanId", loanIDResult.data);
                                        startActivity(intent);
                                        ToastUtils.showShort(loanIDResult.message);
                                    } else {
                                        ToastUtils.showShort(loanIDResult.message);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort(getString(R.string.load_fail));
                                } finally {
                                    cancelDialog();
                                }
                            },
                            error -> {
                                // A network error shows the REFRESH error state and closes the
                                // dialog, without any toast.
                                showNetError(REFRESH);
                                cancelDialog();
                            }));
        } else if (v == tvCountry) {
            // Each picker is anchored at the bottom of the window through tvApply.
            countryOption.showAtLocation(tvApply, Gravity.BOTTOM, 0, 0);
        } else if (v == tvHouseType) {
            houseTypeOption.showAtLocation(tvApply, Gravity.BOTTOM, 0, 0);
        } else if (v == tvPriceSign) {
            priceSignOption.showAtLocation(tvApply, Gravity.BOTTOM, 0, 0);
        } else if (v == tvLoan) {
            // Before any country is chosen loadOption is still null; the call then throws, and the
            // catch only prints the stack trace, so nothing opens.
            try {
                loadOption.showAtLocation(tvApply, Gravity.BOTTOM, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == tvPhoneCode) {
            // The area-code list opens as its own screen; the choice comes back as a QuHaoEvent in
            // onEventMainThread.
            startActivity(new Intent(this, PhoneQuhaoActivity.class));
        } else if (v == btYzm) {
            btYzm.requestFocus();
            // Spaces are removed from both values, and a missing phone or area code stops the
            // request before the timer starts.
            String phone = etPhone.getText().toString().replace(" ", "");
            String countryCode = tvPhoneCode.getText().toString().replace(" ", "");
            if (StringUtils.isKong(phone) || StringUtils.isKong(countryCode)) {
                ToastUtils.showShort(getString(R.string.jpdingdan_hint8));
                return;
            }
            Map<String, String> params = new HashMap<>(10);
            params.put("countryCode", countryCode);
            params.put("phone", phone);
            // The timer starts before the request is sent, so the button reacts at once; each
            // failure path below stops it.
            time.start();
            mApp.addToRequestQueue(
                    new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/manage/sendPhoneCode", params, response -> {
                                LogUtils.v(response.toString());
                                try {
                                    // A code of 0 only shows the message and lets the timer run;
                                    // any other code or a parse failure stops it.
                                    NoDataResult loanIDResult = new Gson().fromJson(response.toString(), NoDataResult.class);
                                    if (loanIDResult.code == 0) {
                                        ToastUtils.showShort(loanIDResult.message);
                                    } else {
                                        time.stop();
                                        ToastUtils.showShort(loanIDResult.message);
                                    }
                                } catch (Exception e) {
                                    // A parse failure stops the timer without a toast.
                                    time.stop();
                                }
                            },
                            error -> {
                                // A network error only stops the timer and shows nothing.
                                time.stop();
                            }));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through LoansApplyActivity_ViewBinding; the views are used
        // only after this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // Other event types are left to the base class; a QuHaoEvent sets both the text and the
        // tag to the chosen country_code.
        if (event instanceof QuHaoEvent) {
            QuHaoData.ListEntity quhaoEntity = ((QuHaoEvent) event).listEntity;
            tvPhoneCode.setText(quhaoEntity.country_code);
            tvPhoneCode.setTag(quhaoEntity.country_code);
        }
    }
}
