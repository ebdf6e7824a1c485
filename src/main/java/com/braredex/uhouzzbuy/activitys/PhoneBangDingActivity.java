/*
 * Binds a phone number in two server steps: getyzm asks setPhoneCode to send a verification code,
 * and yanzheng submits the number, the code and the country code to setPhone. Both read the
 * country code from phoneQuhao's tag, which initView sets to +86 and each QuHaoEvent replaces. A
 * TimeCount countdown on the get-code button starts when a code is requested and stops early if
 * that request fails. After a successful bind, the source and is_auth extras read in initData
 * decide which screen opens next and which events are posted before the activity finishes.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.braredex.uhouzzbuy.events.CloseBindCountEvent;
import com.braredex.uhouzzbuy.events.FinishAuthenticationPolicyActivityEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.events.ShenFenYanZhenEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手机号绑定界面
 */
public class PhoneBangDingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_quhao)
    TextView phoneQuhao;
    @BindView(R.id.phone_quhao_layout)
    LinearLayout phoneQuhaoLayout;
    @BindView(R.id.imageView12)
    ImageView imageView12;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.getyzm)
    TextView getyzm;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yanzheng_btn)
    Button yanzhengBtn;
    @BindView(R.id.lianxi_kefu)
    TextView lianxiKefu;

    /**
     * Countdown bound to the get-code button; getyzm starts it and its failure paths stop it.
     */
    private TimeCount time;
    /**
     * Intent extras read in initData; either may be null, and the TextUtils.equals checks in
     * yanzheng treat null as no match.
     */
    private String source;
    private String is_auth;
    private PhoneTextWatcher phoneTextWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The countdown is built after super.onCreate and is given the getyzm view, a 60000 ms
        // total and a 1000 ms tick.
        super.onCreate(savedInstanceState);
        /* 显示验证码倒计时 */
        time = new TimeCount(60000, 1000, getyzm);
    }

    /**
     * 重新验证
     */
    private void chongXinYanZheng() {
        getyzm.setText(getString(R.string.revalidation));
        getyzm.setClickable(true);
    }


    @Override
    public void onClick(View arg0) {
        if (arg0 == getyzm) {
            getyzm();
            // Focus moves to the code field as soon as a code is requested, before the server
            // replies.
            yzm.requestFocus();
        } else if (arg0 == yanzhengBtn) {
            yanzheng();
        } else if (arg0 == lianxiKefu) {
            mApp.showPhoneDialog(mActivity);
        } else if (arg0 == phoneQuhao) {
            startActivity(new Intent(this, PhoneQuhaoActivity.class));
        }

    }

    /**
     * 获取验证码
     */
    public void getyzm() {
        String phoneNumber = phone.getText().toString().replace(" ", "");
        // The tag, not the label text, holds the bare code, for example +86, even when the label
        // also shows a country name.
        String countryCode = phoneQuhao.getTag().toString().trim();
        // The format check comes first, so a number that StringUtils.isPhone rejects returns with
        // a toast before any request is built.
        if (!StringUtils.isPhone(phoneNumber)) {
            ToastUtils.showShort(getString(R.string.toast_PhoneJieBangActivity));
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort(getString(R.string.username_cant_be_empty));
        } else {
            Map<String, String> map = new HashMap<String, String>(10);
            map.put("phone", phoneNumber);
            map.put("countryCode", countryCode);
            // Started before the request is queued, so the button counts down at once. It runs to
            // its end on code 0 and is stopped on a non-zero code, an unparsable response or a
            // network error.
            time.start();
            MyJsonObjectRequest subRequest = new MyJsonObjectRequest("https://api.homes.example/v6.5/index.php/wechatapp/Manage/setPhoneCode", map,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            try {
                                NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                                // Code 0 counts as success; both branches show the server's
                                // message.
                                if (result.code == 0) {
                                    ToastUtils.showShort(result.message);
                                } else {
                                    ToastUtils.showShort(result.message);
                                    time.stop();
                                }
                            } catch (Exception e) {
                                time.stop();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    time.stop();
                }
            });
            mApp.addToRequestQueue(subRequest);

        }
    }

    /**
     * 输入验证码，提交验证
     */
    public void yanzheng() {
        String phoneNumber = phone.getText().toString().replace(" ", "");
        String code = yzm.getText().toString();
        String countryCode = phoneQuhao.getTag().toString().trim();

        // Checks run in order, empty number first and then empty code; the code is sent untrimmed.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort(getString(R.string.toast7_text_HomestayActivity));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(getString(R.string.yzm_tishi));
        } else {
            Map<String, String> map = new HashMap<String, String>(10);
            map.put("phone", phoneNumber);
            map.put("code", code);
            map.put("countryCode", countryCode);
            MyJsonObjectRequest subRequest = new MyJsonObjectRequest("https://api.homes.example/v6.5/index.php/wechatapp/Manage/setPhone", map,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            try {
                                NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                                // On code 0 the user info is refreshed and CloseBindCountEvent is
                                // posted before the routing below; finish runs on every success
                                // path.
                                if (result.code == 0) {
                                    mApp.refreshUserInfo();
                                    mEventBus.post(new CloseBindCountEvent());
                                    ToastUtils.showShort(result.message);
                                    // With source SubmitHouse, is_auth 0 opens identity
                                    // authentication without posting any finish event. is_auth 3
                                    // opens the result screen with object 3 and posts
                                    // FinishAuthenticationPolicyActivityEvent. Any other is_auth,
                                    // null included, posts that event plus ShenFenYanZhenEvent.
                                    // Any other source posts only
                                    // FinishAuthenticationPolicyActivityEvent.
                                    if (TextUtils.equals(source, "SubmitHouse")) {
                                        if (TextUtils.equals(is_auth, "0")) {
                                            Intent intent = new Intent(mActivity, MeIdentityAuthenticationActivity.class);
                                            startActivity(intent);
                                        } else if (TextUtils.equals(is_auth, "3")) {
                                            Intent intent = new Intent(mActivity, MeIdentityAuthenticationResultActivity.class);
                                            intent.putExtra("object", "3");
                                            startActivity(intent);
                                            mEventBus.post(new FinishAuthenticationPolicyActivityEvent());
                                        } else {
                                            mEventBus.post(new FinishAuthenticationPolicyActivityEvent());
                                            mEventBus.post(new ShenFenYanZhenEvent());
                                        }
                                    } else {
                                        mEventBus.post(new FinishAuthenticationPolicyActivityEvent());
                                    }
                                    finish();
                                } else {
                                    ToastUtils.showShort(result.message);
                                }
                            } catch (Exception e) {
                                // A parse failure, or an exception from the success steps, gets
                                // the same toast as a network error, and the activity stays open.
                                LogUtils.e(e);
                                ToastUtils.showShort("Binding failed, please try again");
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.e(error);
                    ToastUtils.showShort("Binding failed, please try again");
                }
            });
            mApp.addToRequestQueue(subRequest);
        }
    }


    @Override
    public void initData() {
        // Read once here; yanzheng uses them only after a successful bind.
        source = getIntent().getStringExtra("source");
        is_auth = getIntent().getStringExtra("is_auth");
    }

    @Override
    public void initView() {
        phoneQuhao.setOnClickListener(this);
        // Label and tag start at the default code together; getyzm and yanzheng read only the tag.
        phoneQuhao.setText(getString(R.string.area_code_default));
        phoneQuhao.setTag("+86");
        getyzm.setOnClickListener(this);
        yanzhengBtn.setOnClickListener(this);
        lianxiKefu.setText(getString(R.string.constant1_PhoneBangDingActivity));
        lianxiKefu.setOnClickListener(this);
        // Underlines the text by setting the paint's flags to UNDERLINE_TEXT_FLAG.
        lianxiKefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Watches the number field; getyzm and yanzheng strip spaces from its text again before
        // sending.
        phoneTextWatcher = new PhoneTextWatcher(phone);
        phone.addTextChangedListener(phoneTextWatcher);
    }

    @Override
    public void firstRequest(int requestType) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_genghuan_phone;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.constant_PhoneBangDingActivity);
    }

    @Override
    public void onEventMainThread(IEvent iEvent) {
        // The base class handles the event first; a QuHaoEvent is then applied here.
        super.onEventMainThread(iEvent);

        if (iEvent instanceof QuHaoEvent) {
            QuHaoData.ListEntity listEntity = ((QuHaoEvent) iEvent).listEntity;
            // The label shows name and code, so name A with code +44 becomes A(+44), while the tag
            // keeps just +44 for the requests.
            phoneQuhao.setText(listEntity.country_name_cn + "(" + listEntity.country_code + ")");
            phoneQuhao.setTag(listEntity.country_code);

        }


    }
}
