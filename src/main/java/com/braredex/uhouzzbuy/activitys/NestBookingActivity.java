/*
 * Books a rental listing passed in through the intent. The user picks a check-in date and a number
 * of lease units, and each period pick asks the server for the total price. Submitting validates
 * the form, shows a confirmation dialog, posts the order, and on success opens FinalPayActivity.
 * State is shared through fields: rentTime is set by the period picker and read by getPrice and
 * commitOrder. mNestPriceResult is written by the price response and read by showPrice,
 * commitOrder and the price popup. The contact fields are reloaded from SPUtils in onResume, so
 * edits made in PersonalInfoActivity appear on return.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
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
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NestDetailResult;
import com.braredex.uhouzzbuy.model.NestPriceResult;
import com.braredex.uhouzzbuy.model.OrderResult;
import com.braredex.uhouzzbuy.model.bean.DaiJinQuan;
import com.braredex.uhouzzbuy.utils.BackgroudAlph;
import com.braredex.uhouzzbuy.utils.MyPopupWindow;
import com.braredex.uhouzzbuy.utils.ScreenUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.MyToggleButton;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * One onClick method serves every registered view and tells them apart by comparing the clicked
 * view with each bound field.
 */
public class NestBookingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.commit_layout)
    RelativeLayout commitLayout;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    @BindView(R.id.house_title)
    TextView houseTitle;
    @BindView(R.id.house_dec)
    TextView houseDec;
    @BindView(R.id.price)
    TextView price;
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
    @BindView(R.id.need_air_ticket)
    LinearLayout needAirTicket;
    @BindView(R.id.need_air_ticket_switch)
    MyToggleButton needAirTicketSwitch;
    @BindView(R.id.notes_text)
    EditText notesText;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tatol_price)
    TextView tatolPrice;
    @BindView(R.id.commit_order)
    TextView commitOrder;
    /**
     * The listing read from the intent extra "object". It supplies the id sent to the server, the
     * title, price, currency, lease unit code, image list and the maximum rent length used to fill
     * the period picker.
     */
    private NestDetailResult.DataBean.NestBean mResult;
    @BindView(R.id.top_img)
    MySimpleDraweeView topImg;
    @BindView(R.id.yhxy)
    TextView yhxy;
    @BindView(R.id.ystk)
    TextView ystk;
    @BindView(R.id.tkxy)
    TextView tkxy;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView6)
    TextView textView6;
    /**
     * Maps the listing's lease_unit codes "1", "2" and "3" to the localized day, week and month
     * labels; any other code gives a null label.
     */
    private HashMap<String, String> rentPeriods;
    private TimePopupWindow rentDate;
    private OptionsPopupWindow rentPeriodOptionsPopupWindow;
    /**
     * Starts as an empty NestPriceResult so it is never null. Each price response replaces it, and
     * commitOrder refuses to submit while its data part is still null.
     */
    private NestPriceResult mNestPriceResult;
    /**
     * Set from the form fields when commitOrder runs and sent with the order; wechat and qq are
     * loaded instead in onResume.
     */
    private String fromDate;
    private String rentTime;
    private String name;
    private String email;
    private String phone;
    private String wechat;
    private String qq;
    private String notes;
    private String payType;
    /**
     * Currency symbol found in the app's currency map by the listing's nest_currency; null when
     * the currency has no entry.
     */
    String sign;
    /**
     * Localized unit label such as week, appended to both the price and the chosen period text.
     */
    String rentunit;
    private HashMap<String, String> countrySign;
    /**
     * Dial prefix read from preferences in onResume and sent with the order as countryCode.
     */
    private String countryCode;
    DaiJinQuan.DataEntity usingDaiJinQuan;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_nest_booking;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        // initView reads mResult, sign and rentunit, so this method has to fill them first.
        mResult = getIntent().getParcelableExtra("object");
        mNestPriceResult = new NestPriceResult();
        countrySign = mApp.getCurrencySignMap();
        rentPeriods = new HashMap<String, String>(10);
        rentPeriods.put("3", getString(R.string.month));
        rentPeriods.put("2", getString(R.string.week));
        rentPeriods.put("1", getString(R.string.day));
        sign = countrySign.get(mResult.nest_currency);
        rentunit = rentPeriods.get(mResult.lease_unit);
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public void initView() {
        // Uses the first image URL when the list has one and an empty string otherwise.
        topImg.setImageURI(ObjectUtils.isEmpty(mResult.img_url_list) ? "" : mResult.img_url_list.get(0),
                5);
        houseTitle.setText(mResult.nest_title);
        // For example, sign "$", nest_price 500 and a week unit show "$500/" followed by the week
        // label.
        price.setText(sign + mResult.nest_price + "/"
                + rentunit);
        startTimeLayout.setOnClickListener(this);
        commitOrder.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.GONE);

        contactName.setOnClickListener(this);
        contactEmail.setOnClickListener(this);
        contactPhone.setOnClickListener(this);
        contactQq.setOnClickListener(this);
        contactWechat.setOnClickListener(this);
        // The date picker's year range runs from the current year to 2100; earlier days in the
        // current year are filtered out by the listener below.
        rentDate = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        rentDate.setRange(Calendar.getInstance().get(Calendar.YEAR), 2100);
        rentDate.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                try {
                    // Formatting now as "yyyy-MM-dd" and parsing it back gives today at midnight.
                    // A date picked yesterday compares below it and is rejected, while any time
                    // today is accepted.
                    if (date.compareTo(format.parse(format.format(new Date(System
                            .currentTimeMillis())))) < 0) {
                        // 不能选择小于今天的
                        ToastUtils.showShort(getString(R.string.activity_rent_house_booking_hint6));
                        return;
                    }
                    checkInDate.setText(getTime(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        rentPeriodOptionsPopupWindow = new OptionsPopupWindow(mActivity);
        rentPeriodOptionsPopupWindow.wheelOptions.setVisibleItems(5);
        rentPeriodOptionsPopupWindow
                .setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2,
                                                int options3) {
                        // options1 is a zero-based index, so picking the third row shows "3" plus
                        // the unit, stores rentTime "3" and requests a new price.
                        rentPeriod.setText((options1 + 1) + rentunit);
                        rentTime = (options1 + 1) + "";
                        getPrice();
                    }
                });
        // Fills the picker with "1" up to maxrenttime; a maxrenttime of 0 leaves it empty.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mResult.maxrenttime; i++) {
            list.add((i + 1) + "");
        }
        rentPeriodOptionsPopupWindow.setPicker(list);
        rentPeriodOptionsPopupWindow.setSelectOptions(0);

        mApp.refreshUserInfo();
        yhxy.setOnClickListener(this);
        ystk.setOnClickListener(this);
        tkxy.setOnClickListener(this);
        // The agreement box starts checked, and commitOrder blocks the order while it is
        // unchecked.
        check.setChecked(true);

        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                check.setChecked(b);
            }
        });
    }

    /**
     * Asks the server for the total price of the chosen period. It does nothing until a period has
     * been picked, because the period text is empty before then.
     */
    private void getPrice() {
        if (TextUtils.isEmpty(rentPeriod.getText().toString().trim())) {
            return;
        }

        Map<String, String> map = new HashMap<String, String>(10);
        map.put("nestId", mResult.id);
        map.put("rentTime", rentTime);

        // Shows "loading" and disables the total view. Only showPrice enables it again, after a
        // successful code.
        tatolPrice.setText("loading");
        tatolPrice.setEnabled(false);
        String url = "https://api.nestapp.example/v6.5/index.php/wechatapp/order/getNestCountMoney";
        mApp.addToRequestQueue(new MyJsonObjectRequest(url, map,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject arg0) {
                        com.blankj.utilcode.util.LogUtils.v(arg0.toString());

                        cancelDialog();
                        try {
                            Gson gson = new Gson();
                            mNestPriceResult = gson.fromJson(arg0.toString(),
                                    NestPriceResult.class);
                            // A non-zero code only shows the server message; showPrice then writes
                            // "--" because the code check fails there too.
                            if (mNestPriceResult.code != 0) {
                                ToastUtils.showShort(mNestPriceResult.message);
                            }
                            showPrice();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.load_fail);
                            tatolPrice.setText("--");

                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                cancelDialog();
                ToastUtils.showShort(R.string.load_fail);
                tatolPrice.setText("--");
            }
        }));
    }

    /**
     * Renders the total from mNestPriceResult. A missing data part throws, and the catch shows
     * "--".
     */
    private void showPrice() {
        try {

            if (mNestPriceResult.code == 0) {
                // US symbols keep the decimal separator a dot, so Double.parseDouble can read the
                // formatted text in comma locales as well.
                DecimalFormat    df   = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
                double a=Double.parseDouble(df.format(mNestPriceResult.data.totalAmount));
                // For example, 1234.5 is formatted as "1234.50", parsed back to 1234.5 and shown
                // as "1234.5". Any negative total is shown as "0.0".
                double price=(a < 0)?0:a;
                tatolPrice.setText(price + "");
                tatolPrice.setEnabled(true);
            } else {
                tatolPrice.setText("--");
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.load_fail);
            tatolPrice.setText("--");
            e.printStackTrace();
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.book_online);
    }

    @Override
    public void initBar() {
        // Looks up the bar views directly and sends the back button through the leave-confirmation
        // dialog instead of closing at once.
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        title = (TextView) findViewById(R.id.title);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTipDialog();
                }
            });
        }
        if (title != null) {
            title.setText(getTitleString());
        }
    }

    /**
     * Confirming finishes the activity and loses the entered booking; the negative button only
     * closes the dialog.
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
        // The back key opens the leave dialog instead of closing the screen. For every key the
        // method returns false without calling the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showTipDialog();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (startTimeLayout == v) {
            // The date picker opens at the bottom of the scroll view with today preselected.
            rentDate.showAtLocation(scrollView1, Gravity.BOTTOM, 0, 0, new Date(
                    System.currentTimeMillis()));
        } else if (v == endTimeLayout) {
            rentPeriodOptionsPopupWindow.showAtLocation(scrollView1,
                    Gravity.BOTTOM, 0, 0);
        } else if (v == rightBtn) {
            new TwoChoiceDialog(mActivity, new TwoChoiceDialog.OnClickListener() {

                @Override
                public void test1() {
                    mApp.showPhoneDialog(mActivity);
                }

                @Override
                public void test2() {
                }
            }, getString(R.string.phone_consult), getString(R.string.online_consult)).show();

        } else if (v == commitOrder) {
            commitOrder();
        } else if (v == tatolPrice) {
            // While the price-detail popup is open, the total shows a down arrow, and the dismiss
            // listener puts the up arrow back. setBounds is needed because setCompoundDrawables
            // draws with the bounds already on the drawable.
            Drawable drawable = getResources().getDrawable(
                    R.drawable.xia_jiantou);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tatolPrice.setCompoundDrawables(null, null, drawable, null);
            ScreenUtils.dpToPx(mActivity, 48.0f);
            ScreenUtils.dpToPx(mActivity, 48.0f);
            ScreenUtils.dpToPx(mActivity, 2.0f);
            MyPopupWindow.showUp(mActivity, R.layout.pop_nest_price_info,
                    new MyPopupWindow.InitView() {
                        @Override
                        public void init(View view, PopupWindow popupWindow) {
                            TextView price1 = (TextView) view
                                    .findViewById(R.id.price1);
                            // Shows data.amount with a yen sign, whatever the listing's own
                            // currency symbol is.
                            price1.setText("\u00a5"
                                    + mNestPriceResult.data.amount);
                        }
                    }, commitLayout, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Drawable drawable = getResources().getDrawable(
                                    R.drawable.shang_jiantou);
                            drawable.setBounds(0, 0,
                                    drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            tatolPrice.setCompoundDrawables(null, null,
                                    drawable, null);
                        }
                    });
        } else if (ystk == v) {
            String html = "";
            // MyConstants.isZh selects the Chinese or English version of each legal page.
            html = MyConstants.isZh ? "https://static.nestapp.example/webapptest/htmls/legal/PrivacyPolicy.html"
                    : "https://static.nestapp.example/webapptest/htmls/legal/PrivacyPolicy-en.html";
            mApp.showWebView(this, html);
        } else if (yhxy == v) {
            String html = "";
            html = MyConstants.isZh ? "https://static.nestapp.example/webapptest/htmls/legal/userTerms-Condition.html"
                    : "https://static.nestapp.example/webapptest/htmls/legal/userTerms-Condition-en.html";
            mApp.showWebView(this, html);

        } else if (tkxy == v) {
            String html = "";

            html = MyConstants.isZh ? "http://img.homesite.example/static/app/h5/static/1.4.1/index.html#/refundPolicy?language=zh"
                    : "http://img.homesite.example/static/app/h5/static/1.4.1/index.html#/refundPolicy?language=en";

            mApp.showWebView(this, html);
        } else if (contactName == v || contactEmail == v
                || contactPhone == v || contactWechat == v
                || contactQq == v) {
            // Any contact row opens the profile editor. The fields are not edited here; onResume
            // reloads them when the user comes back.
            Intent intent = new Intent(mActivity, PersonalInfoActivity.class);
            NestBookingActivity.this.startActivity(intent);
        }
    }

    private OneButtonDialog oneButtonDialog;

    /**
     * Checks check-in date, rent period, name, email, phone, agreement and price data in that
     * order. The first failure shows a toast and returns, and only a fully valid form reaches the
     * confirmation dialog.
     */
    private void commitOrder() {
        fromDate = checkInDate.getText().toString().trim();
        name = contactName.getText().toString().trim();
        email = contactEmail.getText().toString().trim();
        phone = contactPhone.getText().toString().trim();
        notes = notesText.getText().toString().trim();
        if (TextUtils.isEmpty(fromDate)) {
            ToastUtils.showShort(getString(R.string.rent_hous_booking_hint1));
            return;
        }

        if (TextUtils.isEmpty(rentTime)) {
            ToastUtils.showShort(getString(R.string.rent_hous_booking_hint2));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(getString(R.string.rent_hous_booking_hint3));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShort(getString(R.string.jpdingdan_hint9));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.toast7_text_HomestayActivity));
            return;
        }
        if (!check.isChecked()) {
            ToastUtils.showShort(getString(R.string.please_check) + getString(R.string.privacy_policy) + "&" + getString(R.string.user_agreement));
            return;
        }
        // mNestPriceResult starts non-null, so this in practice blocks submission until a price
        // response with a data part has been parsed.
        if (mNestPriceResult == null || mNestPriceResult.data == null) {
            ToastUtils.showShort(R.string.load_fail);
            return;
        }
        oneButtonDialog = new OneButtonDialog(this).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, String type) {
                // The dialog reports "SUBMIT" or "CANCEL". Submit sends the values captured above
                // together with wechat, qq and countryCode from onResume, and the toggle becomes
                // "1" or "0".
                if (type.equals("SUBMIT")) {
                    Map<String, String> map = new HashMap<String, String>(10);
                    map.put("nestId", mResult.id);
                    map.put("wechat", wechat);
                    map.put("qq", qq);
                    map.put("notes", notes);
                    map.put("phone", phone);
                    map.put("email", email);
                    map.put("name", name);
                    map.put("rentTime", rentTime);
                    map.put("fromDate", fromDate);
                    map.put("countryCode", countryCode);
                    map.put("needAirTicket", needAirTicketSwitch.getToggle() ? "1" : "0");
                    // Shows a progress dialog; the success, parse-failure and network-error paths
                    // all close it again.
                    showDialog();
                    String url = "https://api.nestapp.example/v6.5/index.php/order/createNestOrder";
                    mApp.addToRequestQueue(new MyJsonObjectRequest(url, map,
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject arg0) {
                                    com.blankj.utilcode.util.LogUtils.v(arg0.toString());
                                    cancelDialog();
                                    try {
                                        Gson gson = new Gson();

                                        OrderResult result = gson.fromJson(arg0.toString(), OrderResult.class);
                                        // On code 0 it opens the payment screen with the new
                                        // orderId, finishes this activity and posts AddAndDelEvent
                                        // for other EventBus subscribers. Any other code shows the
                                        // server message in a WarnDialog and keeps the form.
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
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            cancelDialog();
                            ToastUtils.showShort(R.string.load_fail);
                        }
                    }));
                    // The confirmation dialog closes as soon as the request is queued, without
                    // waiting for the response.
                    dialog.dismiss();

                } else if (type.equals("CANCEL")) {
                    // The other button opens online support with an empty parameter map and does
                    // not create an order.
                    HashMap<String, String> map = new HashMap<String, String>(10);
                    mApp.onlineSupportURL(map, NestBookingActivity.this);
                    dialog.dismiss();
                }
            }
        });

        // Restores full window brightness on any dismissal, matching the 0.5 dimming applied after
        // show below.
        oneButtonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BackgroudAlph.backgroundAlpha(NestBookingActivity.this, 1f);
            }
        });
        // The summary shows the raw totalAmount with the currency sign and no formatting or
        // clamping. For example, -5.0 appears here while the bottom bar shows 0.0.
        oneButtonDialog.setData(mResult.nest_title, fromDate, rentTime + rentunit, sign + String.valueOf(mNestPriceResult.data.totalAmount));
        oneButtonDialog.show();
        BackgroudAlph.backgroundAlpha(this, 0.5f);

    }

    /**
     * Runs on every return to this screen, including coming back from PersonalInfoActivity. The
     * contact fields therefore always reflect the stored profile: the countryCode from
     * KEY_QUHAOPHONE, the phone field from KEY_PHONE.
     */
    @Override
    public void onResume() {
        super.onResume();
        // qq, wechat and countryCode are kept only in fields, not in views, so commitOrder sends
        // the values stored at the last resume.
        qq = SPUtils.getInstance()
                .getString("KEY_QQ", "");
        wechat = SPUtils.getInstance()
                .getString("KEY_WECHAT", "");
        countryCode = SPUtils.getInstance()
                .getString("KEY_QUHAOPHONE", "");
        contactName.setText(SPUtils.getInstance()
                .getString("KEY_NAME", ""));
        contactEmail.setText(SPUtils.getInstance()
                .getString("KEY_EMAIL", ""));
        contactPhone.setText(SPUtils.getInstance()
                .getString("KEY_PHONE", ""));
        // The WeChat and QQ rows appear only when a value is stored, so the user sees no empty
        // rows.
        if (!TextUtils.isEmpty(wechat)) {
            llWechat.setVisibility(View.VISIBLE);
            contactWechat.setText(wechat);
        } else {
            llWechat.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qq)) {
            llQq.setVisibility(View.VISIBLE);
            contactQq.setText(qq);
        } else {
            llQq.setVisibility(View.GONE);
        }
    }

    /**
     * Shared "yyyy-MM-dd" format in the default locale. The date listener uses it to find today's
     * midnight, and getTime writes the check-in text in it, which commitOrder then sends as
     * fromDate.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public String getTime(Date date) {
        return format.format(date);
    }

    String pageString = "BookingScreen";

}
