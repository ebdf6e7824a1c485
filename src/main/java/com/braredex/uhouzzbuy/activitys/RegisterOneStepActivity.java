/*
 * Runs the first registration step: the user enters a phone number with a country code or, after
 * toggling, an email address, and asks the server for a verification code. A valid request whose
 * result code is zero shows a toast and opens RegisterTwoStepActivity with the entered value, the
 * country code and the mode. Event-bus events set a country code through QuHaoEvent, ask for a
 * resend that stays on this page, or close the page. A layout listener on the root view watches
 * for the soft keyboard and slides the content up or back down.
 */
package com.braredex.uhouzzbuy.activitys;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.utils.SoftInputUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.FinishRegisterPageEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.events.ResendVerificationCodeEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.utils.RxAnimationUtils;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册第一步
 */
public class RegisterOneStepActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {

    private boolean isPhoneRegister = true;  // 是否是用手机号注册
    private PhoneTextWatcher phoneTextWatcher;
    /**
     * Sent with every code request, in phone and email mode alike; replaced by the country_code of
     * each QuHaoEvent.
     */
    private String countryCode = "+86";

    @BindView(R.id.tv_next_step1)
    TextView tvNextStep;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_select_country_code)
    TextView tvSelectCountryCode;
    @BindView(R.id.et_input_number)
    EditText etInputNumber;
    @BindView(R.id.ll_titleView)
    LinearLayout llTitleView;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.myScrollview)
    ScrollView myScrollview;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.activityRootView)
    LinearLayout activityRootView;

    public TranslateAnimation animation;

    private int screenHeight = 0;
    /**
     * Height change that counts as the keyboard opening or closing: one third of the screen
     * height, set in initView.
     */
    private int keyHeight = 0;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_register_onestep;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // For example, a 1920 px screen gives keyHeight 640.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        activityRootView.addOnLayoutChangeListener(this);
        previewBtn.setVisibility(View.VISIBLE);
        previewBtn.setText(R.string.registerone_str6);
        previewBtn.setTextColor(getResources().getColor(R.color.uz_txt_red));
        previewBtn.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        tvSelectCountryCode.setOnClickListener(this);
        tvSelectCountryCode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Must come after setOnClickListener above, which makes a view clickable; the button stays
        // off until textWatcher sees non-blank text.
        tvNextStep.setClickable(false);
        phoneTextWatcher = new PhoneTextWatcher(etInputNumber);
        etInputNumber.addTextChangedListener(phoneTextWatcher);
        // phoneTextWatcher is added first and is the one removed and re-added on mode switches,
        // while textWatcher stays attached in both modes. The input is always read with spaces
        // removed before it is sent.
        etInputNumber.addTextChangedListener(textWatcher);
        etInputNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        etInputNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action makes the same request as the next button, including
                // navigation on success, but logs no statistics event.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    SoftInputUtils.hideSoftInput(mActivity, etInputNumber);
                    getVerificationCode(etInputNumber.getText().toString().replace(" ", ""), true);
                    return true;
                }
                return false;

            }
        });
    }

    @Override
    public void firstRequest(int tag) {

    }

    @Override
    public String getTitleString() {
        return "";
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so whitespace alone keeps the button disabled and grey.
            String str = s.toString().trim();
            if (!StringUtils.isEmpty(str)) {
                tvNextStep.setClickable(true);
                tvNextStep.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            } else {
                tvNextStep.setClickable(false);
                tvNextStep.setBackgroundColor(getResources().getColor(R.color.uz_line));
            }
        }
    };

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so the first layout pass, where the old bounds are zero, is not
        // taken for the keyboard. With keyHeight 640, the root bottom dropping from 1920 to 1100
        // (820 px) counts as the keyboard showing and lifts the content by 400 px over 300 ms;
        // growing back by more than 640 counts as hiding.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {//软键盘显示
            ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", 0, -400);
            mAnimatorTranslateY.setDuration(300);
            mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
            mAnimatorTranslateY.start();
            RxAnimationUtils.zoomIn(llTitleView, 0, 400);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {//软件盘隐藏
            // Starts from the current translation, so a lift that was cut short still returns to
            // 0.
            ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0);
            mAnimatorTranslateY.setDuration(300);
            mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
            mAnimatorTranslateY.start();
            RxAnimationUtils.zoomOut(llTitleView, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvNextStep) {

            // Validation happens inside getVerificationCode, so the total statistic is logged even
            // when the input is rejected.
            getVerificationCode(etInputNumber.getText().toString().replace(" ", ""), true);
            if (isPhoneRegister) {
                StatisticsManager.onEvent(mActivity, "register_phone_total");
            } else {
                StatisticsManager.onEvent(mActivity, "register_mail_total");
            }
        } else if (v == tvEmail) {
            // Toggles between phone and email modes. Both directions play the same 400 ms slide to
            // the left and clear the input, which through textWatcher disables the next button.
            // The phone formatter is attached only in phone mode, so isPhoneRegister and its
            // presence change together.
            if (isPhoneRegister) {//手机个点击邮箱
                animation = new TranslateAnimation(0, -1000, 0, 0);
                animation.setDuration(400);
                llChange.setAnimation(animation);
                animation.startNow();

                isPhoneRegister = false;
                tvPhone.setText(R.string.registerone_str3);
                tvEmail.setText(R.string.registeron_str2);
                tvSelectCountryCode.setVisibility(View.GONE);
                etInputNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                etInputNumber.setHint(R.string.please_in_email);
                etInputNumber.setText("");
                etInputNumber.removeTextChangedListener(phoneTextWatcher);
            } else {//邮箱点击手机
                animation = new TranslateAnimation(0, -1000, 0, 0);
                animation.setDuration(400);
                llChange.setAnimation(animation);
                animation.startNow();

                isPhoneRegister = true;
                tvPhone.setText(R.string.registeron_str2);
                tvEmail.setText(R.string.registerone_str3);
                tvSelectCountryCode.setVisibility(View.VISIBLE);
                etInputNumber.setInputType(InputType.TYPE_CLASS_PHONE);
                etInputNumber.setHint(R.string.registerone_str4);
                etInputNumber.setText("");
                etInputNumber.addTextChangedListener(phoneTextWatcher);
            }
        } else if (v == tvSelectCountryCode) {
            // A QuHaoEvent, handled in onEventMainThread, sets the code.
            startActivity(new Intent(this, PhoneQuhaoActivity.class));
        } else if (v == previewBtn) {
            WXPageActivity.openPage(this, "registeOrLogin", new HashMap<String, Object>());
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof QuHaoEvent) {
            // The code is kept in three places (the label text, the label tag and countryCode),
            // and only countryCode is sent.
            QuHaoData.ListEntity listEntity = ((QuHaoEvent) event).listEntity;
            tvSelectCountryCode.setText(listEntity.country_code);
            tvSelectCountryCode.setTag(listEntity.country_code);
            countryCode = listEntity.country_code;
        } else if (event instanceof ResendVerificationCodeEvent) {

            // Passing isSkip false sends the code again without reopening the second step.
            getVerificationCode(etInputNumber.getText().toString().replace(" ", ""), false);
        } else if (event instanceof FinishRegisterPageEvent) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //验证手机号、邮箱
    private void getVerificationCode(final String phone, final boolean isSkip) {

        // Rejects blank input, and input that is neither a phone number nor an email, with a toast
        // and no request; the mode flag plays no part in this check.
        if (!StringUtils.isKong(phone) && (StringUtils.isPhone(phone) || StringUtils.isEmail(phone))) {
            Map<String, String> params = new HashMap<String, String>(10);
            params.put("username", phone);
            params.put("countryCode", countryCode);

            // The dialog is closed both in the success listener's finally block, even if parsing
            // throws, and in the error listener.
            showDialog();
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/index.php/buser/User/sendRegisterVerifyCode", params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        Gson gson = new Gson();
                        NoDataResult result = gson.fromJson(response.toString(), NoDataResult.class);
                        if (result.code == 0) {
                            ToastUtils.showShort(getString(R.string.toast6_RegisterActivity));
                            if (isSkip) {  // 有可能仅仅是重新发送验证码 不进行跳转
                                Intent intent = new Intent(RegisterOneStepActivity.this, RegisterTwoStepActivity.class);
                                // These extras read the input field when the response arrives, not
                                // when the request was made.
                                intent.putExtra("registerMode", etInputNumber.getText().toString().replace(" ", ""));
                                intent.putExtra("countryCode", countryCode);
                                intent.putExtra("isPhoneRegister", isPhoneRegister);
                                startActivity(intent);
                            }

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
                public void onErrorResponse(VolleyError error) {
                    cancelDialog();
                }
            }));
        } else {
            ToastUtils.showShort(getString(R.string.toast2_RegisterActivity));
            return;
        }
    }
}
