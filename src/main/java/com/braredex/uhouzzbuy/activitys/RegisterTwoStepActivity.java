/*
 * Runs the verification-code step of sign-up. initData reads the account, area code and phone flag
 * and starts a resend countdown. initView shows the account with its middle characters masked and
 * checks the code as soon as the input view reports it complete. A valid code opens
 * RegisterThreeStepActivity with all values forwarded, and this screen stays open until a
 * FinishRegisterPageEvent arrives. The resend button posts ResendVerificationCodeEvent, restarts
 * the countdown and turns grey until a TimeCountOutEvent turns it red again.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.FinishRegisterPageEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.ResendVerificationCodeEvent;
import com.braredex.uhouzzbuy.events.TimeCountOutEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;
import com.braredex.uhouzzbuy.views.PasswordInputView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册 第二步 验证码
 */
public class RegisterTwoStepActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.verificationCodeInputView)
    PasswordInputView verificationCodeInputView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_verification_code_error)
    TextView tvVerificationCodeError;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /** 计时器 */
    private TimeCount time;

    /** account */
    private String registerMode;
    /** 区号 */
    private String countryCode;
    /** 是否为手机注册 */
    private boolean isPhoneRegister;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_register_twostep;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        registerMode = intent.getStringExtra("registerMode");
        countryCode = intent.getStringExtra("countryCode");
        isPhoneRegister = intent.getBooleanExtra("isPhoneRegister", true);

        // TimeCount gets a 60 000 ms total, a 1 000 ms step and the send view, and the button is
        // greyed as soon as the countdown starts.
        time = new TimeCount(60 * 1000, 1000, tvSend);
        time.start();
        setSendBg(tvSend, true);
    }

    @Override
    public void firstRequest(int index) {

    }

    @Override
    public void initView() {
        tvSend.setOnClickListener(this);

        // Characters at indexes 3 to 6 become '*' and the rest are kept, so "12345678901" shows as
        // "123****8901"; an account of three characters or fewer is shown unchanged.
        if (!StringUtils.isEmpty(registerMode)) {
           StringBuilder sb = new StringBuilder();
            for(int i =0 ; i < registerMode.length(); i++){
                char c = registerMode.charAt(i);
                if(i < 3 || i>6){
                    sb.append(c);
                }else{
                    sb.append('*');
                }
            }
            tvPhone.setText(getString(R.string.registertwo_str3) + " " + sb.toString() + ",");
        }
        // The check runs only when the input view reports completion, and the input's whole text
        // is passed as the code.
        verificationCodeInputView.setOnCompleteListener(new PasswordInputView.OnCompleteListener() {
            @Override
            public void onComplete() {
                // 检测验证码
                checkVerificationCode(registerMode, verificationCodeInputView.getText().toString());
            }
        });
    }

    // 更改button样式
    private void setSendBg(TextView tv, boolean b) {
        // The cast requires the send view's background to be a GradientDrawable; true paints it
        // with the line colour used during the countdown, false with the red colour used once
        // resending is allowed.
        GradientDrawable background = (GradientDrawable) tv.getBackground();

        if (b) {
            background.setColor(getResources().getColor(R.color.uz_line));
        } else {
            background.setColor(getResources().getColor(R.color.uz_txt_red));
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // FinishRegisterPageEvent is posted by RegisterThreeStepActivity after a successful
        // registration, and this branch is what closes this step.
        if (event instanceof TimeCountOutEvent) {
            // 倒计时结束，可重新发送验证码
            StatisticsManager.onEvent(mActivity, "register_phone_resend");
            setSendBg(tvSend, false);
        } else if (event instanceof FinishRegisterPageEvent) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvSend) {
            // The resend itself is left to whoever handles ResendVerificationCodeEvent; this
            // screen only restarts the countdown and greys the button.
            EventBus.getDefault().post(new ResendVerificationCodeEvent());
            time.start();
            setSendBg(tvSend, true);
        }
    }


    /**
     * 检查验证码
     */
    private void checkVerificationCode(final String username, final String code) {

        // username carries the account received from the previous step.
        Map<String, String> map = new HashMap<>(10);
        map.put("username", username);
        map.put("code", code);

        showDialog();
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.example/index.php/buser/user/checkRegisterVerifyCode", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtils.v(response.toString());
                try {
                    NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                    // On code 0 the values are forwarded under the keys
                    // RegisterThreeStepActivity.initData reads; this activity is not finished
                    // here.
                    if (result.code == 0) {

                        Intent intent = new Intent(RegisterTwoStepActivity.this, RegisterThreeStepActivity.class);
                        intent.putExtra("registerMode", registerMode);
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("code", code);
                        intent.putExtra("isPhoneRegister", isPhoneRegister);
                        startActivity(intent);

                    } else {
                        // A rejected code makes the inline error text visible and shows the
                        // server's message as a toast.
                        tvVerificationCodeError.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                } finally {
                    // The dialog is closed on every outcome, including parse failures, which are
                    // otherwise ignored.
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                cancelDialog();
            }
        });

        mApp.addToRequestQueue(request);
    }

    @Override
    public String getTitleString() {
        return null;
    }

}
