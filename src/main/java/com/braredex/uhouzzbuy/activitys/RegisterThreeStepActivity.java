/*
 * Runs the last sign-up step, where the user sets a password and the account is created. initData
 * reads the account, area code, verification code and phone flag passed in by the verification
 * step. initView wires the listeners and opens the keyboard, and the text watcher enables the next
 * button once six characters are typed. A click on that button calls registerUser, which chains
 * two requests: the register call, whose result is saved as the login, then a user-info call. When
 * that second call succeeds, the credentials are stored, login, chat, refresh and finish events
 * are posted, and the guide screen opens.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.utils.SoftInputUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.FinishRegisterPageEvent;
import com.braredex.uhouzzbuy.events.InitMeChatEvent;
import com.braredex.uhouzzbuy.events.LoginFailEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyLoginResult;
import com.braredex.uhouzzbuy.model.UserInfoResult;
import com.braredex.uhouzzbuy.utils.MD5;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册 第三步 密码设置
 */
public class RegisterThreeStepActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_show_hide)
    TextView tvShowHide;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;

    /**
     * Whether the password is currently shown as plain text; it starts false to match the masked
     * default and only the show/hide toggle in onClick flips it.
     */
    private boolean isShowPass = false;

    /** account */
    private String registerMode;
    /** 区号 */
    private String countryCode;
    /** 是否为手机注册 */
    private boolean isPhoneRegister;
    /** 验证码 */
    private String mYzm;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_register_threestep;
    }

    @Override
    public void onClick(View v) {
        if (v == tvNextStep) {
            // The check uses the untrimmed length: under five characters only shows a toast,
            // otherwise the trimmed text goes to registerUser together with the account and area
            // code read in initData.
            if (etInputPassword.getText().toString().length() < 5) {
                ToastUtils.showShort(getString(R.string.toast1_MeYuEPasswordSettingActivity));
            } else {
                registerUser(registerMode, countryCode, etInputPassword.getText().toString().trim());
            }
        } else if (v == tvShowHide) {
            // Switches between masked and plain display: PasswordTransformationMethod hides the
            // characters, HideReturnsTransformationMethod shows them, and the toggle label changes
            // to match the new state.
            if (isShowPass) {
                isShowPass = false;
                tvShowHide.setText(R.string.registerthree_str6);
                etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isShowPass = true;
                tvShowHide.setText(R.string.registerthree_str7);
                etInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (v == tvUserProtocol) {
            // 用户协议
            mApp.showWebView(this, MyConstants.isZh ? "https://static.example/webapptest/htmls/legal/userTerms-Condition.html" : "https://static.example/webapptest/htmls/legal/userTerms-Condition-en.html");
        }
    }

    /**
     * Left empty: this screen loads nothing up front, and its only requests start from the next
     * button.
     */
    @Override
    public void firstRequest(int index) {

    }

    @Override
    public String getTitleString() {
        // Returns null, so no title string is given to the base activity.
        return null;
    }

    @Override
    public void initData() {
        // These extra keys must match the ones RegisterTwoStepActivity puts on its intent;
        // isPhoneRegister falls back to true when absent, and the code extra becomes mYzm for the
        // register request.
        Intent intent = getIntent();
        registerMode = intent.getStringExtra("registerMode");
        countryCode = intent.getStringExtra("countryCode");
        isPhoneRegister = intent.getBooleanExtra("isPhoneRegister", true);

        mYzm = intent.getStringExtra("code");
    }

    @Override
    public void initView() {
        // ---------显示用户协议文字
        tvUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvUserProtocol.getPaint().setAntiAlias(true);//抗锯齿
        tvUserProtocol.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so the setClickable(false) below has to come
        // after it for the next button to start disabled.
        tvNextStep.setOnClickListener(this);
        tvShowHide.setOnClickListener(this);
        // Every edit re-runs textWatcher, which sets both the clickability and the background
        // colour of the next button.
        etInputPassword.addTextChangedListener(textWatcher);
        // 设置显示字体字型
        etInputPassword.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 刚进来时不能点  “下一步”
        tvNextStep.setClickable(false);
        // 初始化软键盘显示
        etInputPassword.setFocusable(true);
        etInputPassword.setFocusableInTouchMode(true);
        etInputPassword.requestFocus();
        // Showing the keyboard waits for the first global layout, when the field is attached and
        // measured; the listener removes itself first so later layouts do not reopen the keyboard.
        etInputPassword.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                etInputPassword.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                SoftInputUtils.showSoftInput(mActivity, etInputPassword);
            }
        });
    }



    // 注册
    private void registerUser(final String username, final String countryCode, final String password) {
        // Builds the register parameters: the account as username, the area code, an MD5 hash of
        // the password, the verification code from step two and a fixed from value; utm_tracker is
        // added only when a channel name is set.
        Map<String, String> map = new HashMap<String, String>(10);
        map.put("username", username);
        map.put("countryCode", countryCode);
        map.put("password", MD5.MD5Encode(password));
        map.put("code", mYzm);
        map.put("from", "2");
        // 渠道号
        if (!StringUtils.isKong(mApp.channelName)) {
            map.put("utm_tracker", mApp.channelName);
        }
        // The progress dialog opened here is closed on every outcome of both chained requests:
        // each error listener, each non-zero code branch, each catch, and the finally of the
        // second response.
        showDialog();
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.example/index.php/buser/user/register", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtils.v(response.toString());
                try {
                    MyLoginResult result = new Gson().fromJson(response.toString(), MyLoginResult.class);
                    // A code of 0 means the account was created; saveLogin stores that result
                    // before the user-info request, which is sent with an empty parameter map.
                    if (result.code == 0) {
                        mApp.saveLogin(result.data);

                        // 去请求用户信息
                        HashMap<String, String> map = new HashMap<>(10);
                        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.example/app6.5/index.php/wechatapp/Manage/userInfo", map, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                LogUtils.v(response.toString());
                                try {
                                    UserInfoResult result = new Gson().fromJson(response.toString(), UserInfoResult.class);
                                    if (result.code == 0) {
                                        // talkingDataCPA -- 注册成功
                                        TalkingDataAppCpa.onRegister(result.data.id);

                                        // isChangeUser is true when the new account differs from
                                        // the last saved username; with no saved name the
                                        // comparison is against the default, so a first
                                        // registration counts as a change.
                                        if (username.equals(SPUtils.getInstance().getString("username", ""))) {
                                            SPUtils.getInstance().put("isChangeUser", false);
                                        } else {
                                            SPUtils.getInstance().put("isChangeUser", true);
                                        }
                                        // Stores the account, the trimmed password and the phone
                                        // flag for later logins.
                                        SPUtils.getInstance().put("username", username);
                                        SPUtils.getInstance().put("password", password);
                                        SPUtils.getInstance().put("isPhoneLogin", isPhoneRegister);
                                        // The area code is stored under both keys only when the
                                        // phone flag is false.
                                        if (!isPhoneRegister) {
                                            // 非手机注册，保存区号
                                            SPUtils.getInstance().put("phoneQuhao", countryCode);
                                            // 记录初始的区号
                                            SPUtils.getInstance().put("phoneQuhaoTag", countryCode);
                                        }

                                        // saveUserInfo runs before the events so that
                                        // RefreshUserInfoEvent can carry mApp.getUserInfo() with
                                        // the fresh data.
                                        mApp.saveUserInfo(result.data);
                                        // 发送登录成功消息
                                        mEventBus.post(new LoginSuccessEvent());
                                        // 初始化聊天
                                        mEventBus.post(new InitMeChatEvent());
                                        // 发送刷新用户信息
                                        mEventBus.post(new RefreshUserInfoEvent(mApp.getUserInfo()));

                                        // 注册成功
                                        StatisticsManager.onEvent(mActivity, "register", "success");

                                        // 通知页面，结束注册等页面。
                                        mEventBus.post(new FinishRegisterPageEvent());

                                        // 跳转到新手引导页
                                        Intent intent = new Intent(mActivity, RegisterGuideActivity.class);
                                        // FinishRegisterPageEvent, posted just above, closes
                                        // earlier steps such as RegisterTwoStepActivity; this
                                        // screen closes itself with finish() after starting the
                                        // guide.
                                        startActivity(intent);
                                        finish();

                                    } else {
                                        // A non-zero code reports failure and shows the server's
                                        // message as a toast.
                                        cancelDialog();
                                        // 通知用户信息获取失败
                                        mEventBus.post(new LoginFailEvent());
                                        ToastUtils.showShort(result.message);
                                    }
                                } catch (Exception e) {
                                    // 通知用户信息获取失败
                                    mEventBus.post(new LoginFailEvent());
                                } finally {
                                    // Runs on every outcome of the user-info response, so the
                                    // dialog is closed on success as well.
                                    cancelDialog();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Network or HTTP failure of the user-info call: the dialog is
                                // closed and only the failure event is posted.
                                cancelDialog();
                                // 通知用户信息获取失败
                                mEventBus.post(new LoginFailEvent());

                            }
                        });
                        // Queued only from the register success branch, so the two requests always
                        // run in that order.
                        mApp.addToRequestQueue(request);

                    } else {
                        // 通知页面登录失败
                        mEventBus.post(new LoginFailEvent());

                        // The server rejected the registration: failure event, dialog closed, and
                        // the server's message shown.
                        cancelDialog();
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    // Reached when the response cannot be parsed into MyLoginResult or any step
                    // before the second request is queued throws.
                    cancelDialog();
                    // 通知页面登录失败
                    mEventBus.post(new LoginFailEvent());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 通知页面登录失败
                mEventBus.post(new LoginFailEvent());

                // Transport-level failure of the register call; no message is shown, only the
                // failure event is posted.
                cancelDialog();
            }
        });

        // Only the register request is queued here; the user-info request is queued from its
        // success callback.
        mApp.addToRequestQueue(request);
    }


    /**
     * Keeps the next button in step with the input: the trimmed text must be non-empty and at
     * least six characters, so "abc12" (5) leaves it grey and disabled while "abc123" (6) makes it
     * red and clickable.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String strInput = editable.toString().trim();
            if (!StringUtils.isEmpty(strInput) && strInput.length() >= 6) {
                tvNextStep.setClickable(true);
                tvNextStep.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            } else {
                tvNextStep.setClickable(false);
                tvNextStep.setBackgroundColor(getResources().getColor(R.color.uz_line));
            }
        }
    };
}
