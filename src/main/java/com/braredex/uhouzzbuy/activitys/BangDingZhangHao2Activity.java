/*
 * Collects the code texted to a phone number and uses it to register that number and attach a
 * third-party login to the new account. The number, the area code and the third-party record
 * arrive in the Intent, and a 60-second countdown bound to tvSend starts as soon as the screen
 * loads. When the yzm input reports completion, bandPhone chains three requests: register, bind
 * the third-party account, then fetch user info. Each request is queued only after the previous
 * one answers with code 0. The progress dialog opened before the first request stays up through
 * the chain and is closed by whichever branch ends it. A resend restarts the countdown, and a
 * TimeCountOutEvent recolours the resend button.
 */
package com.braredex.uhouzzbuy.activitys;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.BangDingEvent;
import com.braredex.uhouzzbuy.events.FinishBandActivityEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.InitMeChatEvent;
import com.braredex.uhouzzbuy.events.LoginFailEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.events.ShowRegisterLoadEvent;
import com.braredex.uhouzzbuy.events.TimeCountOutEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyLoginResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.UserInfoResult;
import com.braredex.uhouzzbuy.model.bean.LoginUserInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;
import com.braredex.uhouzzbuy.views.PasswordInputView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BangDingZhangHao2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry box for the code; its completion callback, not a button, starts the registration
     * chain.
     */
    @BindView(R.id.yzm)
    PasswordInputView yzm;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    /**
     * Third-party login record read from the Intent key "loginUserInfo"; its provider goes into
     * the resend request and its openid, provider, access_token, url and nickname into the bind
     * request, so it must be present before either runs.
     */
    LoginUserInfo mLoginUserInfo;
    /**
     * Phone number as passed in by the previous screen, already stripped of spaces there; it is
     * sent with every request here.
     */
    private String username;//手机号
    private String countryCode;
    /**
     * Countdown built with a 60 000 ms span and a 1 000 ms step, bound to tvSend; restarted on
     * every resend.
     */
    private TimeCount time;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        time = new TimeCount(60000, 1000, tvSend);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_BangDingZhangHaoActivity);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_bangding_zhanghao2;
    }

    @Override
    public void initData() {
        if(getIntent()!=null){
            mLoginUserInfo = getIntent().getParcelableExtra("loginUserInfo");
            username = getIntent().getStringExtra("username");
            countryCode=getIntent().getStringExtra("countryCode");
        }
        // Started straight away because this screen is only opened after the previous screen's
        // send request succeeded, so a code is already on its way.
        time = new TimeCount(60000, 1000, tvSend);
        time.start();
        // true paints the uz_line colour, the look used while the countdown runs.
        setSendBg(tvSend, true);
    }

    @Override
    public void initView() {
        tvSend.setOnClickListener(this);
        // Masks indices 3 to 6 with '*', e.g. "13812345678" becomes "138****5678"; a number of
        // three or fewer characters is shown unchanged, and "12345" becomes "123**".
        if (!StringUtils.isEmpty(username)) {
            StringBuilder spannableStringBuilder = new StringBuilder();
            for (int i = 0; i < username.length(); i++) {
                char str = username.charAt(i);
                if (i >= 3 && i <= 6) {
                    spannableStringBuilder.append('*');
                } else {
                    spannableStringBuilder.append(str);
                }
            }
            // Shown text is the registertwo_str3 string, the masked number and a trailing comma.
            tvPhone2.setText(getString(R.string.registertwo_str3)+spannableStringBuilder.toString()+",");

        }
        yzm.setOnCompleteListener(new PasswordInputView.OnCompleteListener() {
            @Override
            public void onComplete() {
                //确认绑定
                bandPhone();
            }
        });
    }


    /**
     * 绑定手机
     */
    private void bandPhone() {
        // Both checks below return before showDialog, so no dialog is left open when input is
        // missing.
        final String code = yzm.getText().toString();// 验证码
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort(getString(R.string.username_cant_be_empty));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(getString(R.string.yzm_tishi));
            return;
        }

        // utm_tracker is added only when StringUtils.isKong reports mApp.channelName as not set to
        // nothing; otherwise the key is left out of the request.
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("countryCode", countryCode);
        params.put("username", username);
        params.put("code", code);
        if (!StringUtils.isKong(mApp.channelName)) {
            params.put("utm_tracker", mApp.channelName);
        }
        // This one dialog covers all three chained requests; only the branches that end the chain
        // call cancelDialog, so any new branch must close it too.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest(
                "https://api.homebuy.example/index.php/buser/User/threePartRegister", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtils.v(jsonObject.toString());
                        try {
                            final MyLoginResult loginResult = new Gson().fromJson(jsonObject.toString(), MyLoginResult.class);
                            // On code 0 the registration is reported with
                            // loginResult.data.im.userId and the login is stored via saveLogin
                            // before the bind request is queued.
                            if (loginResult.code == 0) {
                                TalkingDataAppCpa.onRegister(loginResult.data.im.userId);
                                mApp.saveLogin(loginResult.data);
                                // 绑定手机号后，还要绑定第三方
                                Map<String, String> map = new HashMap<String, String>(10);
                                // Bind parameters all come from mLoginUserInfo, copied field by
                                // field from the record passed in the Intent.
                                map.put("openid", mLoginUserInfo.openid);
                                map.put("provider", mLoginUserInfo.provider);
                                map.put("access_token", mLoginUserInfo.access_token);
                                map.put("url", mLoginUserInfo.url);
                                map.put("nickname", mLoginUserInfo.nickname);
                                mApp.addToRequestQueue(new MyJsonObjectRequest(
                                        "https://api.homebuy.example/app6.5/index.php/wechatapp/Manage/bindThreePart", map,
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject jsonObject) {
                                                LogUtils.v(jsonObject.toString());
                                                try {
                                                    NoDataResult noDataResult = new Gson().fromJson(jsonObject.toString(), NoDataResult.class);
                                                    // Bind succeeded: the server message is shown, then
                                                    // user info is requested with an empty parameter
                                                    // map.
                                                    if (noDataResult.code == 0) {
                                                        ToastUtils.showShort(noDataResult.message);
                                                        //获取用户信息，保存后关闭界面
                                                        Map<String, String> map = new HashMap<String, String>(10);
                                                        mApp.addToRequestQueue(new MyJsonObjectRequest(
                                                                "https://api.homebuy.example/app6.5/index.php/wechatapp/Manage/userInfo", map,
                                                                new Response.Listener<JSONObject>() {
                                                                    @Override
                                                                    public void onResponse(JSONObject jsonObject) {
                                                                        LogUtils.v(jsonObject.toString());
                                                                        try {
                                                                            UserInfoResult userInfoResult = new Gson().fromJson(jsonObject.toString(), UserInfoResult.class);
                                                                            // On success the user info is saved first, so the
                                                                            // RefreshUserInfoEvent posted next carries the fresh
                                                                            // value from mApp.getUserInfo().
                                                                            if (userInfoResult.code == 0) {
                                                                                mApp.saveUserInfo(userInfoResult.data);
                                                                                mEventBus.post(new LoginSuccessEvent());
                                                                                mEventBus.post(new RefreshUserInfoEvent(mApp.getUserInfo()));
                                                                                mEventBus.post(new InitMeChatEvent());
                                                                                mEventBus.post(new ShowRegisterLoadEvent());
                                                                                // BangDingZhangHaoActivity finishes when it receives
                                                                                // this event, so the whole flow closes along with
                                                                                // this screen.
                                                                                mEventBus.post(new FinishBandActivityEvent());
                                                                                // Result code 0 with the provider marks a successful
                                                                                // bind; every failure path after registration posts
                                                                                // -1 with the same provider.
                                                                                mEventBus.post(new BangDingEvent(0,mLoginUserInfo.provider));//绑定成功
                                                                                finish();
                                                                            } else {
                                                                                ToastUtils.showShort(userInfoResult.message);
                                                                                mEventBus.post(new BangDingEvent(-1,mLoginUserInfo.provider));
                                                                            }
                                                                        } catch (Exception e) {
                                                                            mEventBus.post(new BangDingEvent(-1,mLoginUserInfo.provider));
                                                                        } finally {
                                                                            // Runs on success, on a non-zero code and on a parse
                                                                            // failure alike, closing the dialog once the chain
                                                                            // reaches this last response.
                                                                            cancelDialog();
                                                                        }
                                                                    }
                                                                }, new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                cancelDialog();
                                                                mEventBus.post(new BangDingEvent(-1,mLoginUserInfo.provider));
                                                            }
                                                        }));
                                                    } else {
                                                        // Bind failures post both a failed BangDingEvent and
                                                        // LoginFailEvent, while user-info failures post only
                                                        // the BangDingEvent.
                                                        ToastUtils.showShort(noDataResult.message);
                                                        mEventBus.post(new BangDingEvent(-1,mLoginUserInfo.provider));
                                                        mEventBus.post(new LoginFailEvent());
                                                        cancelDialog();
                                                    }
                                                } catch (Exception e) {
                                                    mEventBus.post(new BangDingEvent(-1,mLoginUserInfo.provider));
                                                    mEventBus.post(new LoginFailEvent());
                                                    cancelDialog();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        mEventBus.post(new BangDingEvent(-1,mLoginUserInfo.provider));
                                        mEventBus.post(new LoginFailEvent());
                                        cancelDialog();
                                    }
                                }));
                            } else {
                                // Registration failures post only LoginFailEvent; no BangDingEvent
                                // is sent, because binding never started.
                                cancelDialog();
                                ToastUtils.showShort(loginResult.message);
                                mEventBus.post(new LoginFailEvent());
                            }
                        } catch (Exception e) {
                            cancelDialog();
                            mEventBus.post(new LoginFailEvent());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                cancelDialog();
                mEventBus.post(new LoginFailEvent());
            }
        }
        ));

    }

    @Override
    public void onClick(View v) {
        // Resend sends a new code request, then starts the countdown and sets the running colour.
        if (v == tvSend) {
            //获取验证码
            getVerificationCode(username);
            time.start();
            setSendBg(tvSend, true);
        }
    }
    /**
     * 重新发送验证码
     *
     */
    private void getVerificationCode(final String account) {
        Map<String, String> map = new HashMap<String, String>(10);
        map.put("countryCode", countryCode);
        map.put("username", account);
        map.put("provider", mLoginUserInfo.provider);
        time.start();
        mApp.addToRequestQueue(new MyJsonObjectRequest(
                "https://api.homebuy.example/index.php/buser/User/sendThreePartRegisterVerifyCode", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtils.v(jsonObject.toString());
                        try {
                            NoDataResult loginResult = new Gson().fromJson(jsonObject.toString(), NoDataResult.class);
                            if (loginResult.code == 0) {
                                // Same masking as initView: "13812345678" becomes "138****5678".
                                StringBuilder spannableStringBuilder = new StringBuilder();
                                for (int i = 0; i < account.length(); i++) {
                                    char str = account.charAt(i);
                                    if (i >= 3 && i <= 6) {
                                        spannableStringBuilder.append('*');
                                    } else {
                                        spannableStringBuilder.append(str);
                                    }
                                }
                                tvPhone2.setText(getString(R.string.registertwo_str3) + spannableStringBuilder+",");
                            } else {
                                time.onFinish();
                                ToastUtils.showShort(loginResult.message);
                            }
                        } catch (Exception e) {
                            time.onFinish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                time.onFinish();
            }
        }
        ));
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // The countdown signals its end through this event, and the button gets the uz_txt_red
        // colour back.
        if (event instanceof TimeCountOutEvent) {
            setSendBg(tvSend, false);
        }
    }

    @Override
    public void firstRequest(int position) {

    }


    /**
     * The background of btn must be a GradientDrawable or the cast throws. true sets uz_line and
     * false sets uz_txt_red; only the colour changes, and clickability is not touched.
     */
    private void setSendBg(TextView btn, boolean isClickable) {
        if (isClickable) {
            ((GradientDrawable) btn.getBackground()).setColor(getResources().getColor(R.color.uz_line));
        } else {
            ((GradientDrawable) btn.getBackground()).setColor(getResources().getColor(R.color.uz_txt_red));
        }
    }


}
