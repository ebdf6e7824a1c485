/*
 * Lets the user request a verification code for a phone number, submit that code, and move on to
 * PhoneBangDingActivity when the server accepts it. getyzm() and yanzheng() both take the digits
 * from phone with spaces removed and the country code from phoneQuhao's tag, and send them as form
 * maps through mApp's request queue. The tag starts as "+86" in initView and is replaced whenever
 * a QuHaoEvent arrives, which PhoneQuhaoActivity posts after the user picks a row. The shared
 * TimeCount is started when a code is requested and stopped on request failures or after a
 * successful verification, and a failed verification resets getyzm through chongXinYanZheng.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PhoneJieBangActivity extends BaseActivity implements View.OnClickListener {

    private String mPhone;
    /**
     * Built in onCreate around the getyzm view and shared by both request flows, which start and
     * stop it.
     */
    private TimeCount time;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_genghuan_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60000 ms in 1000 ms steps. It is created after super.onCreate, where getyzm is expected
        // to be bound already, so that a real view is passed in.
        time = new TimeCount(60000L, 1000L, getyzm);
    }


    /**
     * Restores the getyzm label and makes it clickable again. Each failure path of yanzheng calls
     * it so that another code can be requested.
     */
    private void chongXinYanZheng() {
        getyzm.setText(getString(R.string.revalidation));
        getyzm.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Requesting a code also moves focus to the yzm field so
        // the code can be typed straight away.
        if (v == getyzm) {
            getyzm();
            yzm.requestFocus();
        } else if (v == yanzhengBtn) {
            yanzheng();
        } else if (v == lianxiKefu) {
            mApp.showPhoneDialog(mActivity);
        } else if (v == phoneQuhao) {
            // The chosen code comes back later as a QuHaoEvent handled in onEventMainThread, not
            // as an activity result.
            startActivity(new Intent(this, PhoneQuhaoActivity.class));
        }
    }

    /**
     * These fields are assigned by PhoneJieBangActivity_ViewBinding and set to null again by its
     * unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.phone_quhao)
    TextView phoneQuhao;
    @BindView(R.id.phone_quhao_layout)
    LinearLayout phoneQuhaoLayout;
    @BindView(R.id.imageView12)
    ImageView imageView12;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.getyzm)
    TextView getyzm;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yanzheng_btn)
    Button yanzhengBtn;
    @BindView(R.id.lianxi_kefu)
    TextView lianxiKefu;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;

    @Override
    public void initData() {
        // May be null when no "object" extra was passed; initView guards for that when it places
        // the cursor.
        mPhone = getIntent().getStringExtra("object");
    }

    public void getyzm() {
        // Spaces are dropped before validation, so "123 4567 8901" is checked and sent as
        // "12345678901".
        String phone1 = phone.getText().toString().replace(" ", "");
        // The tag holds only the code, such as "+86", while the label also shows the country name.
        String countryCode = phoneQuhao.getTag().toString().trim();

        if (!StringUtils.isPhone(phone1)) {
            ToastUtils.showShort(getString(R.string.toast_PhoneJieBangActivity));
            return;
        }

        if (TextUtils.isEmpty(phone1)) {
            ToastUtils.showShort(getString(R.string.username_cant_be_empty));
            return;
        }

        Map<String, String> map = new HashMap<String, String>(10);
//        phone/string  手机号
        map.put("phone", phone1);
//        countryCode/string    手机国家码
        map.put("countryCode", countryCode);

        // The timer starts before the request is queued. Each failure path below stops it again,
        // and a response with code 0 leaves it running.
        time.start();//开始计时

        mApp.addToRequestQueue(new MyJsonObjectRequest(
                "https://api.shop.example/app6.5/index.php/wechatapp/Manage/sendChangePhoneCode",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());

                try {
                    Gson gson = new Gson();
                    NoDataResult noDataResult = gson.fromJson(response.toString(), NoDataResult.class);
                    // Any non-zero code counts as a failure, and the server's message is shown as
                    // it is.
                    if (noDataResult.code != 0) {
                        ToastUtils.showShort(noDataResult.message);
                        time.stop();
                    }

                } catch (Exception e) {
                    // A response that can't be parsed ends here and stops the timer without a
                    // message.
                    time.stop();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                time.stop();
            }
        }));

    }


    public void yanzheng() {
        // Uses the same space stripping and tag reading as getyzm, but only checks for empty
        // fields here, not the phone format.
        String phone1 = phone.getText().toString().replace(" ", "");
        String yzm1 = yzm.getText().toString();
        String countryCode = phoneQuhao.getTag().toString().trim();
        if (TextUtils.isEmpty(phone1)) {
            ToastUtils.showShort(getString(R.string.toast7_text_HomestayActivity));

        } else if (TextUtils.isEmpty(yzm1)) {
            ToastUtils.showShort(getString(R.string.yzm_tishi));

        } else {
            Map<String, String> map = new HashMap<String, String>(10);
//        code/string   验证码
            map.put("code", yzm1);
//        phone/string  手机号
            map.put("phone", phone1);
            map.put("countryCode", countryCode);
            mApp.addToRequestQueue(new MyJsonObjectRequest(
                    "https://api.shop.example/app6.5/index.php/wechatapp/Manage/verifyChangePhoneCode",
                    map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        Gson gson = new Gson();
                        NoDataResult noDataResult = gson.fromJson(response.toString(), NoDataResult.class);
                        // On success the next screen opens and this one finishes, so the timer is
                        // stopped first. On any failure the timer is left as it is and only the
                        // getyzm label is reset.
                        if (noDataResult.code == 0) {
                            startActivity(new Intent(mActivity, PhoneBangDingActivity.class));
                            ToastUtils.showShort(noDataResult.message);
                            time.stop();
                            finish();
                        } else {
                            chongXinYanZheng();
                            ToastUtils.showShort(noDataResult.message);
                        }
                    } catch (Exception e) {
                        chongXinYanZheng();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    chongXinYanZheng();
                }
            }));
        }

    }

    @Override
    public void initView() {
        phoneQuhao.setOnClickListener(this);
        // The default label and tag must agree; "+86" is what gets sent until a QuHaoEvent
        // replaces it.
        phoneQuhao.setText(getString(R.string.area_code_default));
        phoneQuhao.setTag("+86");

        getyzm.setOnClickListener(this);
        yanzhengBtn.setOnClickListener(this);
        lianxiKefu.setOnClickListener(this);
        lianxiKefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The watcher is attached before setText, so the prefilled number passes through it too.
        phoneTextWatcher = new PhoneTextWatcher(phone);
        phone.addTextChangedListener(phoneTextWatcher);

        phone.setText(mPhone);
        if (mPhone != null) {
            // Puts the cursor after the prefilled number; skipped when no number was passed.
            phone.setSelection(mPhone.length());
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_PhoneJieBangActivity);
    }

    @Override
    public void firstRequest(int requestType) {

    }

    private PhoneTextWatcher phoneTextWatcher;

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // In non-Chinese mode PhoneQuhaoActivity copies the English name into country_name_cn
        // before posting, so the label reads e.g. "Japan(+81)". In Chinese mode it reads e.g.
        // "日本(+81)".
        if (event instanceof QuHaoEvent) {
            QuHaoData.ListEntity listEntity = ((QuHaoEvent) event).listEntity;
            phoneQuhao.setText(listEntity.country_name_cn + "(" + listEntity.country_code + ")");
            phoneQuhao.setTag(listEntity.country_code);
        }
    }

}
