/*
 * Drives a rental booking form. It takes a listing from the launching Intent, lets the user pick a
 * check-in date and a rental period, fetches a price quote for that period, and submits an order.
 * initData must run before initView, because initView reads detailResult to fill the header, date
 * and period controls. Each period choice calls initPrice, which stores the returned amounts in
 * shared fields. The enabled state of tatolPrice acts as the flag that a quote is ready, and
 * commitOrder checks it before submitting. Contact values are reloaded on every onResume and sent
 * with the order, and a successful order opens FinalPayActivity and closes this screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dialog.OneButtonDialog;
import com.dialog.callback.OnDialogClickListener;
import com.google.gson.Gson;
import com.pickerview.OptionsPopupWindow;
import com.pickerview.TimePopupWindow;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.dialog.TwoChoiceDialog;
import com.braredex.uhouzzbuy.dialog.WarnDialog;
import com.braredex.uhouzzbuy.events.AddAndDelEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HouseDetailResult;
import com.braredex.uhouzzbuy.model.OrderResult;
import com.braredex.uhouzzbuy.model.RentHouseCountMoney;
import com.braredex.uhouzzbuy.utils.BackgroudAlph;
import com.braredex.uhouzzbuy.utils.DayUtil;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.MyToggleButton;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity registers itself as the click listener for most views, so onClick dispatches by
 * comparing the clicked view with each bound field in turn.
 */
public class RentHouseBookingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.top_img)
    MySimpleDraweeView topImg;
    @BindView(R.id.house_title)
    TextView houseTitle;
    @BindView(R.id.house_dec)
    TextView houseDec;
    @BindView(R.id.fangyuan_num)
    TextView fangyuanNum;
    @BindView(R.id.fangyuan_type)
    TextView fangyuanType;
    @BindView(R.id.use_gold_switch)
    MyToggleButton useGoldSwitch;// 使用金币
    @BindView(R.id.use_gold_hint)
    TextView useGoldHint;
    @BindView(R.id.check_in_date)
    TextView checkInDate;
    @BindView(R.id.startTimeLayout)
    LinearLayout startTimeLayout;
    @BindView(R.id.rent_period)
    TextView rentPeriod;
    @BindView(R.id.endTimeLayout)
    LinearLayout endTimeLayout;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.contact_email)
    TextView contactEmail;
    @BindView(R.id.contact_phone)
    TextView contactPhone;
    @BindView(R.id.contact_wechat)
    TextView contactWechat;
    @BindView(R.id.contact_qq)
    TextView contactQq;
    @BindView(R.id.notes_text)
    EditText notesText;
    @BindView(R.id.tatol_price)
    TextView tatolPrice;
    @BindView(R.id.shiyong_des)
    TextView shiyongDes;
    @BindView(R.id.priceSign)
    TextView priceSign;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.commit_layout)
    RelativeLayout commitLayout;
    @BindView(R.id.commit_order)
    TextView commitOrder;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.keyong_num)
    TextView keyongNum;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    /**
     * Date picker for the check-in date; its callback rejects days before today and otherwise
     * writes fromDate and the date label.
     */
    private TimePopupWindow rentDate;
    /**
     * Stays null for fixed-period listings; in that case endTimeLayout gets no click listener, so
     * onClick never reaches the branch that shows this picker.
     */
    private OptionsPopupWindow rentPeriodOptionsPopupWindow;
    private OneButtonDialog oneButtonDialog;
    /**
     * Listing read from the "object" extra; initView and both order builders dereference it
     * without a null check, so the activity has to be started with it.
     */
    HouseDetailResult detailResult;

    /**
     * Day-only pattern shared by getTime and the date check; formatting then parsing a value
     * through it drops the time of day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.yhxy)
    TextView yhxy;
    @BindView(R.id.ystk)
    TextView ystk;
    @BindView(R.id.tkxy)
    TextView tkxy;
    // 下单接口，按 typeid - 1 取用
    String[] urlStrings = new String[]{"https://api.house-booking.example/v6.5/index.php/wechatapp/Order/createOrder", "", "https://api.house-booking.example/v6.5/index.php/wechatapp/House/createRoomOrder"};

    @BindView(R.id.rl_price_infor)
    RelativeLayout rlPriceInfor;
    @BindView(R.id.ll_money_detail)
    LinearLayout llMoneyDetail;
    @BindView(R.id.empty)
    View empty;
    /**
     * True while the fee breakdown panel and the empty overlay are visible; the price row and the
     * overlay clicks flip it together with the arrow icon.
     */
    private boolean isOpenPrice = false;
    @BindView(R.id.gold_coin_layout)
    LinearLayout goldCoinLayout;

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;

    @BindView(R.id.daijinquan)
    RelativeLayout daijinquan;

    /**
     * Last parsed quote, replaced by each accepted response; showPrice reads its code to decide
     * between showing the total and showing "--".
     */
    private RentHouseCountMoney mHouseCountMoney;
    /**
     * Data part of the last quote whose code was 0; the amount fields below are copied out of it.
     */
    private RentHouseCountMoney.DataBean mHousePriceData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        detailResult = getIntent().getParcelableExtra("object");
        mHouseCountMoney = new RentHouseCountMoney();
    }

    @Override
    public void initView() {
        empty.setOnClickListener(this);
        topImg.setImageURI(detailResult.thumburl, 5);
        houseTitle.setText(detailResult.title);
        houseDec.setText(detailResult.description);
        fangyuanNum.setText(detailResult.sku);
        fangyuanType.setText(detailResult.housetype);
        price.setText(detailResult.price);
        // When the listing has no start date, fromDate stays "" and commitOrder stops at its first
        // check until the user picks a date.
        if (!StringUtils.isKong(detailResult.fromdate)) {
            if (DayUtil.compare_date(detailResult.fromdate) == 1) {
                // 当前的时间小于  开始时间
                fromDate = detailResult.fromdate;
                checkInDate.setText(detailResult.fromdate);
            } else {
                // 当前的时间大于  开始时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Today's date replaces the listing's start date here, so the initial check-in
                // shown is today rather than the earlier date.
                fromDate = sdf.format(new Date());
                checkInDate.setText(fromDate);
            }
        }

        // All of these listeners route into onClick, which tells the views apart by identity.
        startTimeLayout.setOnClickListener(this);
        commitOrder.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.VISIBLE);
        contactName.setOnClickListener(this);
        contactEmail.setOnClickListener(this);
        contactPhone.setOnClickListener(this);
        contactQq.setOnClickListener(this);
        contactWechat.setOnClickListener(this);
        // Keeps notes in step with every edit, so the order builders read the plain field instead
        // of the EditText.
        notesText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                notes = s.toString();
            }
        });

        rentDate = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //时间选择后回调
        rentDate.setRange(Calendar.getInstance().get(Calendar.YEAR), 2100);
        rentDate.setOnTimeSelectListener((Date date) -> {
            try {
                // 选定日期不能早于今天
                if (date.compareTo(format.parse(format.format(new Date(System.currentTimeMillis())))) < 0) {
                    ToastUtils.showShort(getString(R.string.activity_rent_house_booking_hint6));
                    return;
                }
                fromDate = getTime(date);
                checkInDate.setText(fromDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });

        // For typeid "3" with apartment_type "2", the period is fixed at maxrenttime and the quote
        // is requested at once. typeid must not be null here, while the reversed equals tolerates
        // a null apartment_type.
        if (detailResult.typeid.equals("3") && "2".equals(detailResult.apartment_type)) {
            // 租期固定为最长租期，不可选择
            endTimeLayout.setEnabled(false);
            rentTime = String.valueOf(detailResult.maxrenttime);
            rentPeriod.setText(rentTime + detailResult.rentunit);
            initPrice();
        } else {
            //时长弹框
            rentPeriodOptionsPopupWindow = new OptionsPopupWindow(mActivity);
            rentPeriodOptionsPopupWindow.wheelOptions.setVisibleItems(5);
            rentPeriodOptionsPopupWindow.setOnoptionsSelectListener((options1, option2, options3) -> {
                // options1 is a zero-based row index, so adding one gives the period count. The
                // first row yields rentTime "1", which matches the labels built in the loop below.
                rentTime = String.valueOf(options1 + 1);
                rentPeriod.setText(rentTime + detailResult.rentunit);
                initPrice();
            });
            ArrayList<String> rentPeriodArrayList = new ArrayList<String>();
            // A missing or non-positive maximum falls back to 52 rows, and this value is written
            // back into detailResult.
            if (detailResult.maxrenttime <= 0) {
                detailResult.maxrenttime = 52;
            }
            // Example: with maxrenttime 3 and a unit suffix u, the rows are "1u", "2u" and "3u".
            for (int i = 0; i < detailResult.maxrenttime; i++) {
                rentPeriodArrayList.add(i + 1 + detailResult.rentunit);
            }
            //设置数据
            rentPeriodOptionsPopupWindow.setPicker(rentPeriodArrayList);
            // Positions the wheel on the first row; rentTime itself is set only by the select
            // listener above.
            rentPeriodOptionsPopupWindow.setSelectOptions(0);

            endTimeLayout.setOnClickListener(this);
            endTimeLayout.setEnabled(true);
        }

        yhxy.setOnClickListener(this);
        ystk.setOnClickListener(this);
        tkxy.setOnClickListener(this);

        // The agreement box starts checked; commitOrder refuses to submit while it is unchecked.
        check.setChecked(true);
        check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            check.setChecked(isChecked);
        });
    }

    /**
     * Contact values filled by getInfo and sent with every order; countryCode falls back to "+86"
     * when nothing is stored.
     */
    String qq = "",
            wechat = "",
            countryCode = "";

    /**
     * Reads all six contact values from the default SPUtils store. onResume calls this before
     * filling the contact views, so values stored while another screen was open appear on return.
     */
    private void getInfo() {
        qq = SPUtils.getInstance().getString("KEY_QQ", "");
        wechat = SPUtils.getInstance().getString("KEY_WECHAT", "");
        countryCode = SPUtils.getInstance().getString("KEY_QUHAOPHONE", "+86");
        name = SPUtils.getInstance().getString("KEY_NAME", "");
        email = SPUtils.getInstance().getString("KEY_EMAIL", "");
        phone = SPUtils.getInstance().getString("KEY_PHONE", "");
    }

    /**
     * Amounts from the last accepted quote, kept as the server's strings. A non-empty fuwuFei
     * sends commitOrder into the split-order dialog.
     */
    private String fuwuFei, dingJin, zongJia, fuwuFei_wai;
    /**
     * Coupon amounts from the same quote; the breakdown shows them with a leading minus sign.
     */
    public String couponFee, couponCurrencyFee;

    private void initPrice() {
        // The quote needs a period, so nothing is requested until the period label has text.
        if (TextUtils.isEmpty(rentPeriod.getText().toString().trim())) {
            return;
        }
        Map<String, String> stringMap = new HashMap<>(10);
        stringMap.put("hid", detailResult.hid);
        stringMap.put("roomId", TextUtils.isEmpty(detailResult.roomId) ? "" : detailResult.roomId);
        stringMap.put("rentTime", rentTime);
        if (!StringUtils.isKong(detailResult.oppSfId)) {
            stringMap.put("oppSfId", detailResult.oppSfId);
        }
        // tatolPrice is disabled while loading, and commitOrder treats a disabled total as having
        // no usable quote, so an order cannot go out with a missing price.
        tatolPrice.setText("loading");
        tatolPrice.setEnabled(false);
        // Captured so that a reply can be matched against the period that was current when it was
        // requested.
        final String requestRentTime = rentTime;
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.house-booking.example/v6.5/index.php/wechatapp/order/getHouseCountMoney", stringMap,
                (JSONObject response) -> {
                    // Example: the user picks 3 and then 5 before the first reply arrives.
                    // rentTime is now "5", so the reply for "3" is dropped and only the quote for
                    // 5 updates the fields.
                    if (!requestRentTime.equals(rentTime)) {
                        return;
                    }
                    LogUtils.v(response.toString());
                    try {
                        mHouseCountMoney = new Gson().fromJson(response.toString(), RentHouseCountMoney.class);
                        if (mHouseCountMoney.code == 0) {
                            mHousePriceData = mHouseCountMoney.data;
                            dingJin = mHousePriceData.amount;
                            fuwuFei = mHousePriceData.service_amount;
                            fuwuFei_wai = mHousePriceData.service_currency_amount;
                            couponFee = mHousePriceData.coupon_price;
                            couponCurrencyFee = mHousePriceData.coupon_currency_price;
                            zongJia = mHousePriceData.total_amount;
                            showPrice();
                        } else {
                            // A nonzero code only shows the server message. tatolPrice stays at
                            // "loading" and disabled, which blocks submission until another period
                            // is chosen.
                            ToastUtils.showShort(mHouseCountMoney.message);
                        }
                    } catch (Exception e) {
                        // A parse failure sets the total to "--" and keeps it disabled.
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.load_fail);
                        tatolPrice.setText("--");
                        tatolPrice.setEnabled(false);
                    } finally {
                        cancelDialog();
                    }
                }, (VolleyError error) -> {
            // The loading dialog is closed before the stale check; the failure toast and "--"
            // appear only for the current period.
            cancelDialog();
            if (!requestRentTime.equals(rentTime)) {
                return;
            }
            ToastUtils.showShort(R.string.load_fail);
            tatolPrice.setText("--");
            tatolPrice.setEnabled(false);
        }));
    }

    /**
     * Enabling tatolPrice here is the only place that marks a quote as usable. It also rebuilds
     * the breakdown rows and makes the price row clickable.
     */
    private void showPrice() {
        try {
            if (mHouseCountMoney.code == 0) {
                tatolPrice.setText(zongJia);
                tatolPrice.setEnabled(true);
                initMoneyDetail();
                // The row's click listener is attached only after the breakdown rows have been
                // built.
                rlPriceInfor.setOnClickListener(this);
            } else {
                tatolPrice.setText("--");
                rlPriceInfor.setEnabled(false);
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.load_fail);
            tatolPrice.setText("--");
            rlPriceInfor.setEnabled(false);
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.book_online);
    }

    @Override
    public void initBar() {
        // The bar views are looked up directly and null-checked, so a layout without them skips
        // the setup instead of failing.
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        title = (TextView) findViewById(R.id.title);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The back arrow asks for confirmation instead of leaving at once.
                    showTipDialog();
                }
            });
        }
        if (title != null) {
            title.setText(getTitleString());
        }
    }

    /**
     * Only the positive button finishes the activity; cancelling keeps the form and everything
     * entered so far.
     */
    private void showTipDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.leave_booking_content)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same confirmation. super is not called, and false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipDialog();
        }
        return false;
    }

    // 入住日期
    String fromDate = "";
    // 入住期数
    String rentTime = "";
    /**
     * name, email and phone are filled by getInfo and required by commitOrder; notes comes from
     * the text watcher and may stay empty.
     */
    String name = "";
    String email = "";
    String phone = "";
    String notes = "";

    @Override
    public void onClick(View v) {
        if (startTimeLayout == v) {
            // The date picker opens positioned on today.
            rentDate.showAtLocation(scrollView1, Gravity.BOTTOM, 0, 0, new Date(System.currentTimeMillis()));
        } else if (v == endTimeLayout) {
            rentPeriodOptionsPopupWindow.showAtLocation(scrollView1, Gravity.BOTTOM, 0, 0);
        } else if (v == rightBtn) {
            // Consultation dialog: test1 opens phone consultation, and test2 opens online support
            // with a map describing this listing.
            new TwoChoiceDialog(mActivity, new TwoChoiceDialog.OnClickListener() {

                @Override
                public void test2() {
                    Map<String, String> xMap = new HashMap<>(10);
                    xMap.put("房源名称", detailResult.title);
                    xMap.put("房源编号", detailResult.sku);
                    // A non-empty roomId selects the apartment link and type label and adds
                    // roomId; otherwise the house link and its label are sent.
                    if (!TextUtils.isEmpty(detailResult.roomId)) {
                        xMap.put("roomId", detailResult.roomId);
                        xMap.put("房源链接", "http://www.house-booking.example/houses/detail-apartment?hid=" + detailResult.hid);
                        xMap.put("房源类型", "留学公寓");
                    } else {
                        xMap.put("房源链接", "http://www.house-booking.example/houses/detail-house?hid=" + detailResult.hid);
                        xMap.put("房源类型", "民宿");
                    }
                    xMap.put("来源", "提单页");
                    mApp.onlineSupportURL(xMap, mActivity);
                }

                @Override
                public void test1() {
                    mApp.showPhoneDialog(mActivity);
                }
            }, getString(R.string.phone_consult), getString(R.string.online_consult)).show();
        } else if (v == commitOrder) {
            commitOrder();
        } else if (v == rlPriceInfor) {
            // When the panel is open, this swaps to the up arrow and hides the panel and overlay;
            // when closed, it shows both with the down arrow.
            if (isOpenPrice) {
                Drawable drawable = getResources().getDrawable(R.drawable.shang_jiantou);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tatolPrice.setCompoundDrawables(null, null, drawable, null);
                llMoneyDetail.setVisibility(View.GONE);
                empty.setVisibility(View.GONE);
                isOpenPrice = false;
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.xia_jiantou);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tatolPrice.setCompoundDrawables(null, null, drawable, null);
                llMoneyDetail.setVisibility(View.VISIBLE);
                empty.setVisibility(View.VISIBLE);
                isOpenPrice = true;
            }

        } else if (empty == v) {
            // Tapping the overlay closes the panel, which gives the same end state as the closing
            // branch above.
            llMoneyDetail.setVisibility(View.GONE);
            isOpenPrice = false;
            Drawable drawable = getResources().getDrawable(R.drawable.shang_jiantou);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tatolPrice.setCompoundDrawables(null, null, drawable, null);
            empty.setVisibility(View.GONE);
        } else if (ystk == v) {
            // MyConstants.isZh chooses between the two language versions of each legal page.
            mApp.showWebView(this, MyConstants.isZh ?
                    "https://pcpic.house-booking.example/webapptest/htmls/legal/PrivacyPolicy.html"
                    : "https://pcpic.house-booking.example/webapptest/htmls/legal/PrivacyPolicy-en.html");
        } else if (yhxy == v) {
            mApp.showWebView(this, MyConstants.isZh ?
                    "https://pcpic.house-booking.example/webapptest/htmls/legal/userTerms-Condition.html"
                    : "https://pcpic.house-booking.example/webapptest/htmls/legal/userTerms-Condition-en.html");
        } else if (tkxy == v) {
            mApp.showWebView(this, MyConstants.isZh ?
                    "http://img.home-rentals.example/static/app/h5/static/1.4.1/index.html#/refundPolicy?language=zh"
                    : "http://img.home-rentals.example/static/app/h5/static/1.4.1/index.html#/refundPolicy?language=en");
        } else if (contactName == v || contactEmail == v || contactPhone == v
                || contactWechat == v || contactQq == v) {
            // Any contact field opens PersonalInfoActivity, and onResume reads the contact values
            // back when this screen returns.
            startActivity(new Intent(mActivity, PersonalInfoActivity.class));
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: date, period,
     * name, email, phone, agreement box, then a loaded quote.
     */
    private void commitOrder() {
        if (StringUtils.isKong(fromDate)) {
            ToastUtils.showShort(getString(R.string.rent_hous_booking_hint1));
            return;
        }
        if (StringUtils.isKong(rentTime)) {
            ToastUtils.showShort(getString(R.string.rent_hous_booking_hint2));
            return;
        }
        if (StringUtils.isKong(name)) {
            ToastUtils.showShort(getString(R.string.rent_hous_booking_hint3));
            return;
        }
        if (StringUtils.isKong(email)) {
            ToastUtils.showShort(getString(R.string.jpdingdan_hint9));
            return;
        }
        if (StringUtils.isKong(phone)) {
            ToastUtils.showShort(getString(R.string.jpdingdan_hint8));
            return;
        }

        if (!check.isChecked()) {
            ToastUtils.showShort(getString(R.string.please_check) + getString(R.string.privacy_policy) + "&"
                    + getString(R.string.user_agreement));
            return;
        }
        // The total is enabled only after showPrice accepted a quote for the current period.
        if (!tatolPrice.isEnabled()) {
            ToastUtils.showShort(R.string.load_fail);
            return;
        }
        // A non-empty service fee from the quote decides which of the two confirmation flows below
        // is used.
        if (!StringUtils.isKong(fuwuFei)) {
            // 分单
            showSeperateOrder();
        } else {
            // 不分单
            oneButtonDialog = new OneButtonDialog(this).setOnDialogClickListener(new OnDialogClickListener() {

                @Override
                public void onDialogClick(Dialog dialog, String string) {
                    // The dialog reports its buttons as the strings "SUBMIT" and "CANCEL"; any
                    // other value leaves the dialog open.
                    if (string.equals("SUBMIT")) {
                        Map<String, String> map = new HashMap<>(10);
                        // typeid "1" selects the first endpoint and "3" the third; typeid has to
                        // parse as an integer here.
                        String url = urlStrings[Integer.parseInt(detailResult.typeid) - 1];
                        map.put("hid", detailResult.hid);
                        map.put("roomId", StringUtils.isKong(detailResult.roomId) ? "" : detailResult.roomId);

                        if (!StringUtils.isKong(detailResult.schoolId)) {
                            map.put("schoolId", detailResult.schoolId);
                        }
                        map.put("wechat", wechat);
                        map.put("qq", qq);
                        map.put("notes", notes);
                        // Spaces are stripped before sending, so "12 34 56" is sent as "123456".
                        map.put("phone", phone.replace(" ", ""));
                        map.put("email", email);
                        map.put("name", name);
                        // 入住期数
                        map.put("rentTime", rentTime);
                        // 入住日期
                        map.put("fromDate", fromDate);
                        map.put("countryCode", countryCode);
                        if (!StringUtils.isKong(detailResult.oppSfId)) {
                            map.put("oppSfId", detailResult.oppSfId);
                        }
                        // The loading dialog shown here is closed in the finally block or in the
                        // error callback.
                        showDialog();
                        mApp.addToRequestQueue(new MyJsonObjectRequest(url, map, response -> {
                            LogUtils.v(response.toString());
                            try {
                                OrderResult result = new Gson().fromJson(response.toString(), OrderResult.class);
                                // On success, the payment screen starts with the new orderId
                                // before this activity finishes. An AddAndDelEvent is then posted
                                // to EventBus subscribers.
                                if (result.code == 0) {
                                    Intent intent = new Intent(mActivity, FinalPayActivity.class);
                                    intent.putExtra("orderId", result.data.orderId);
                                    startActivity(intent);
                                    finish();
                                    EventBus.getDefault().post(new AddAndDelEvent());
                                    ToastUtils.showShort(result.message);
                                } else {
                                    // A refusal from the server is shown in a WarnDialog, and the
                                    // form stays open for another attempt.
                                    new WarnDialog(mActivity, result.message).show();
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(R.string.json_error);
                            } finally {
                                cancelDialog();
                            }
                        }, error -> {
                            cancelDialog();
                            ToastUtils.showShort(R.string.load_fail);
                        }));
                        // The summary dialog closes as soon as the request is queued, without
                        // waiting for the reply.
                        dialog.dismiss();
                    } else if (string.equals("CANCEL")) {
                        Map<String, String> xMap = new HashMap<>(10);
                        // CANCEL opens online support with an empty parameter map.
                        mApp.onlineSupportURL(xMap, RentHouseBookingActivity.this);
                        dialog.dismiss();
                    }
                }
            });
            // Restores full window brightness however the dialog closes, undoing the 0.5 dimming
            // applied after show.
            oneButtonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    BackgroudAlph.backgroundAlpha(RentHouseBookingActivity.this, (float) 1);
                }
            });
            // The summary shows the title, check-in date, period with its unit, and total from the
            // last quote.
            oneButtonDialog.setData(detailResult.title, fromDate, rentTime + detailResult.rentunit, zongJia);
            oneButtonDialog.show();
            BackgroudAlph.backgroundAlpha(this, (float) 0.5); // 0.0-1.0
        }

    }

    /**
     * Both overrides are empty, so no initial request is made and incoming events are ignored
     * here.
     */
    @Override
    public void firstRequest(int requestId) {
    }

    @Override
    public void onEventMainThread(IEvent mEvent) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_rent_house_booking;
    }

    /**
     * Refreshes the contact views on every resume; the WeChat and QQ rows are hidden whenever
     * their stored value is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        getInfo();
        contactName.setText(name);
        contactEmail.setText(email);
        contactPhone.setText(phone);
        if (!StringUtils.isKong(wechat)) {
            llWechat.setVisibility(View.VISIBLE);
            contactWechat.setText(wechat);
        } else {
            llWechat.setVisibility(View.GONE);
        }
        if (!StringUtils.isKong(qq)) {
            llQq.setVisibility(View.VISIBLE);
            contactQq.setText(qq);
        } else {
            llQq.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Produces the yyyy-MM-dd text that is stored in fromDate and sent to the server.
     */
    public String getTime(Date date) {
        return format.format(date);
    }

    // 金额明细
    private void initMoneyDetail() {
        // Clearing first keeps repeated quotes from stacking rows. The header comes next, then
        // service fee, deposit and coupon rows, each only when its amount is non-empty.
        llMoneyDetail.removeAllViews();

        // The header row passes empty amounts, so both of its fee views end up hidden.
        llMoneyDetail.addView(getMoneyDetialView(getString(R.string.money_deatil_str), "", "", false));
        if (!StringUtils.isKong(fuwuFei)) {
            llMoneyDetail.addView(getMoneyDetialView(getString(R.string.service_charge), fuwuFei, fuwuFei_wai, false));
        }
        if (!StringUtils.isKong(dingJin)) {
            llMoneyDetail.addView(getMoneyDetialView(getString(R.string.deposit), dingJin, "", false));
        }
        if (!StringUtils.isKong(couponFee)) {
            llMoneyDetail.addView(getMoneyDetialView(getString(R.string.coupon), couponFee, couponCurrencyFee, true));
        }
    }

    /**
     * @param name           名称
     * @param money          费用
     * @param currencyAmount 外币金额
     * @param isDD           是否是代金券
     * @return 费用明细item
     */
    private View getMoneyDetialView(String name, String money, String currencyAmount, boolean isDD) {
        // Inflated without a parent; initMoneyDetail adds it to llMoneyDetail.
        RelativeLayout view = (RelativeLayout) View.inflate(mActivity, R.layout.item_price_detail, null);
        TextView tvName = view.findViewById(R.id.tv_detail_name);
        TextView tvFee = view.findViewById(R.id.tv_detail_fee);
        TextView tvCurrencyFee = view.findViewById(R.id.tv_detail_currency_fee);

        tvName.setText(name);
        // Coupon rows always show the amount with a leading minus, so "50" becomes "-50", and
        // their foreign amount uses the voucher format string.
        if (isDD) {
            tvFee.setText("-" + money);
            if (!StringUtils.isKong(currencyAmount)) {
                tvCurrencyFee.setVisibility(View.VISIBLE);
                tvCurrencyFee.setText(getString(R.string.str_reduce_voucher_amount, currencyAmount));
            } else {
                tvCurrencyFee.setVisibility(View.GONE);
            }
        } else {
            // Other rows hide the amount or foreign amount view when its value is empty, instead
            // of showing blank text.
            if (!StringUtils.isKong(money)) {
                tvFee.setText(money);
                tvFee.setVisibility(View.VISIBLE);
            } else {
                tvFee.setVisibility(View.GONE);
            }
            if (!StringUtils.isKong(currencyAmount)) {
                tvCurrencyFee.setVisibility(View.VISIBLE);
                tvCurrencyFee.setText(getString(R.string.currency_fee_describe, currencyAmount));
            } else {
                tvCurrencyFee.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Shown when the quote has a service fee. The positive button submits the order with the same
     * parameters as the one-button path, and the negative button opens online support with an
     * empty map.
     */
    private void showSeperateOrder() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.seperate_order_describ_str)
                .positiveText(R.string.go_on_pay_str)
                .negativeText(R.string.contacts_service_str)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 分单
                        Map<String, String> map = new HashMap<>(10);
                        // Same endpoint choice as the one-button path: typeid "1" maps to the
                        // first entry and "3" to the third.
                        String url = urlStrings[Integer.parseInt(detailResult.typeid) - 1];
                        map.put("hid", detailResult.hid);
                        map.put("roomId", StringUtils.isKong(detailResult.roomId) ? "" : detailResult.roomId);

                        if (!StringUtils.isKong(detailResult.schoolId)) {
                            map.put("schoolId", detailResult.schoolId);
                        }
                        map.put("wechat", wechat);
                        map.put("qq", qq);
                        map.put("notes", notes);
                        map.put("phone", phone.replace(" ", ""));
                        map.put("email", email);
                        map.put("name", name);
                        // 入住期数
                        map.put("rentTime", rentTime);
                        // 入住日期
                        map.put("fromDate", fromDate);
                        map.put("countryCode", countryCode);
                        if (!StringUtils.isKong(detailResult.oppSfId)) {
                            map.put("oppSfId", detailResult.oppSfId);
                        }
                        // The loading dialog shown here is closed in the finally block or in the
                        // error callback.
                        showDialog();
                        mApp.addToRequestQueue(new MyJsonObjectRequest(url, map, response -> {
                            LogUtils.v(response.toString());
                            try {

                                OrderResult result = new Gson().fromJson(response.toString(), OrderResult.class);
                                // Code 0 opens FinalPayActivity with the orderId, finishes this
                                // screen and posts AddAndDelEvent; any other code shows the
                                // message in a WarnDialog.
                                if (result.code == 0) {
                                    Intent intent = new Intent(mActivity, FinalPayActivity.class);
                                    intent.putExtra("orderId", result.data.orderId);
                                    startActivity(intent);
                                    finish();
                                    EventBus.getDefault().post(new AddAndDelEvent());
                                    ToastUtils.showShort(result.message);
                                } else {
                                    new WarnDialog(mActivity, result.message).show();
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(R.string.json_error);
                            } finally {
                                cancelDialog();
                            }
                        }, error -> {
                            cancelDialog();
                            ToastUtils.showShort(R.string.load_fail);
                        }));
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map<String, String> xMap = new HashMap<>(10);
                        mApp.onlineSupportURL(xMap, RentHouseBookingActivity.this);
                    }
                })
                .show();
    }
}
