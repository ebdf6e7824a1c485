/*
 * Prompts for a text-message verification code for the phone number passed by the launching
 * intent. initData reads the number and country code. initView masks part of the number for
 * display, opens the keyboard on the code input after a delay, and calls getVerificationCode. A
 * TimeCountOutEvent received on the main thread recolours the send button.
 */
package com.braredex.uhouzzbuy.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.TimeCountOutEvent;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;
import com.braredex.uhouzzbuy.views.PasswordInputView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信快捷登录界面
 */
public class VertifiCodeLoginActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.verificationCodeInputView)
    PasswordInputView verificationCodeInputView;
    @BindView(R.id.tv_verification_code_error)
    TextView tvVerificationCodeError;

    private String phoneNum;//手机号
    private String phoneCode;//国家号

    private TimeCount time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        if (intent!=null){
            if (intent.hasExtra("phoneNum")){
                phoneNum=intent.getStringExtra("phoneNum");
            }
            if (intent.hasExtra("phoneCode")){
                phoneCode=intent.getStringExtra("phoneCode");
            }
        }
    }

    @Override
    public void initView() {
        showKeyInput();
        StringBuilder sb=new StringBuilder();
        if (!StringUtils.isKong(phoneNum)){
            // Replaces the characters at indices 3 to 6 with '*', so "12345678901" shows as
            // "123****8901". A number of three or fewer characters shows unmasked, and one of five
            // characters shows as "123**".
            for (int i = 0; i < phoneNum.length(); i++) {
                char c=phoneNum.charAt(i);
                if(i>=3&&i<=6){
                    sb.append('*');
                }else {
                    sb.append(c);
                }
            }
            // The line is set only when a number was passed; otherwise the text view keeps its
            // layout text.
            tvPhone.setText(getString(R.string.registertwo_str3)+" "+sb.toString()+",");
        }
        getVerificationCode();
        verificationCodeInputView.setOnCompleteListener(new PasswordInputView.OnCompleteListener() {
            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * 时间到
     */
    @Override
    public void onEventMainThread(IEvent event) {
        // Other event types are ignored; on a TimeCountOutEvent, the send button goes through
        // setSendBg with enable false.
        if (event instanceof TimeCountOutEvent) {
            setSendBg(tvSend,false);
        }
    }

    /**
     * Recolours the existing background, which must be a GradientDrawable or the cast throws.
     * enable true uses uz_line; false uses uz_txt_red.
     */
    private void setSendBg(TextView v,boolean enable) {
        if (enable) {
            ((GradientDrawable) v.getBackground()).setColor(getResources()
                    .getColor(R.color.uz_line));
        }else {
            ((GradientDrawable) v.getBackground()).setColor(getResources()
                    .getColor(R.color.uz_txt_red));
        }
    }

    private void showKeyInput() {
        // Runs once, one second later, on the timer's own background thread; cancel ends that
        // thread after the keyboard request so it does not linger.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) verificationCodeInputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(verificationCodeInputView, 0);
                timer.cancel();
            }

        }, 1000);
    }

    @SuppressLint("CheckResult")
    private void getVerificationCode() {
    }

    @Override
    public void firstRequest(int n) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_vertifi_code_login;
    }

    @Override
    public String getTitleString() {
        return null;
    }

}
