/*
 * Runs the sign-in screen: a password form that switches between phone and email modes, plus
 * third-party entry points through the WeChat, Weibo (via UMShareAPI) and Facebook SDKs. The
 * password path (requestLogin) and the Facebook/Weibo path (bangDingFacebookOrWeiboLogin) each
 * post one Volley request to log in, save the returned login data through mApp, then queue a
 * second request for user info and post success events on mEventBus. The activity closes itself
 * only when an InitMeChatEvent reaches onEventMainThread, and then forwards to trueIntent or the
 * meChatType flow. SPUtils preferences carry the last username, password, mode and phoneQuhao
 * values between launches.
 */
package com.braredex.uhouzzbuy.activitys;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.InitMeChatEvent;
import com.braredex.uhouzzbuy.events.LoginFailEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.events.RefreshThridServiceEvent;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyLoginResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.model.UserInfoResult;
import com.braredex.uhouzzbuy.model.bean.FacebookUser;
import com.braredex.uhouzzbuy.model.bean.LoginUserInfo;
import com.braredex.uhouzzbuy.utils.MD5;
import com.braredex.uhouzzbuy.utils.RxAnimationUtils;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One onClick dispatches every tappable view by comparing identity, and the layout-change callback
 * on rootView watches the bottom edge to react to the soft keyboard opening and closing.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {

    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.mContent)
    LinearLayout mContent;
    @BindView(R.id.viewPager)
    RollPagerView viewPager;
    @BindView(R.id.registerBtn1)
    Button registerBtn1;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.loginBtn1)
    Button loginBtn1;
    @BindView(R.id.mLoginView1)
    FrameLayout mLoginView1;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.jumpBtn)
    Button jumpBtn;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.login_title)
    TextView loginTitle;
    @BindView(R.id.phone_quhao)
    TextView phoneQuhao;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.show_password)
    TextView showPassword;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.registerBtn2)
    Button registerBtn2;
    @BindView(R.id.loginBtn2)
    Button loginBtn2;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.weibo)
    ImageView weibo;
    @BindView(R.id.facebook_login)
    ImageView facebookLogin;
    @BindView(R.id.mLoginView2)
    ScrollView mLoginView2;
    @BindView(R.id.weixinBtn)
    Button weixinBtn;
    @BindView(R.id.otherLoginLayout)
    LinearLayout otherLoginLayout;
    @BindView(R.id.switch_login_type)
    TextView switchLoginType;
    /**
     * Minimum change, in pixels, of the root view's bottom edge that onLayoutChange treats as the
     * keyboard appearing or disappearing; initView sets it to 10.
     */
    private int keyHeight;
    /**
     * Restored from preferences in initView and written into the form; empty strings when nothing
     * was saved.
     */
    private String  usernameString;
    private String  passwordString;
    /**
     * Text shown on the phoneQuhao view, while the Tag string below is the value sent as
     * countryCode; the two are saved and restored separately.
     */
    private String  phoneQuhaoString;
    private String phoneQuhaoTagString;
    /**
     * Selects the form mode: it decides whether phoneTextWatcher is attached, which hint and input
     * type the phone field uses, and whether requestLogin sends countryCode. Defaults to true,
     * matching the preference default.
     */
    private boolean isPhoneLogin = true;
    /**
     * A single instance is kept so removeTextChangedListener detaches the same object that was
     * added; creating a new watcher on each switch would leave the old one attached.
     */
    private PhoneTextWatcher phoneTextWatcher;
    /**
     * Parcelable extra started after a successful login; it stays null when the caller did not
     * supply it, which loginedFinishThis checks.
     */
    private Intent            trueIntent;
    /**
     * Snapshot of the form taken in onClick just before requestLogin, with all spaces removed from
     * the username.
     */
    private String mPhone;
    private String mPassword;
    /**
     * Created in initFacebook and fed from onActivityResult; without that forwarding the Facebook
     * login callback never fires.
     */
    private CallbackManager      callbackManager;

    private static final String PICTURE = "picture";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String FIELDS = "fields";

    private static final String USER_SKIPPED_LOGIN_KEY = "user_skipped_login";

    /**
     * Joins the three field names with commas, giving "id,name,picture", which limits the Graph
     * "me" response to those fields.
     */
    private static final String REQUEST_FIELDS =
            TextUtils.join(",", new String[]{ID, NAME, PICTURE});
    private IWXAPI    mWeixinAPI;
    /**
     * Round-trips through the saved instance state under USER_SKIPPED_LOGIN_KEY so it survives
     * activity recreation.
     */
    private boolean   userSkippedLogin;
    /**
     * False by default, so the password panel (mLoginView2) is shown unless the launching intent
     * asks for the quick panel.
     */
    private boolean   isShowWeixinQuickView = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle is null on a first launch, so the flag keeps its default false.
        if (savedInstanceState != null) {
            userSkippedLogin = savedInstanceState.getBoolean(USER_SKIPPED_LOGIN_KEY);
        }
        trueIntent = getIntent().getParcelableExtra("trueIntent");
        // The API must be created and registered with the app key before onClick can send a
        // SendAuth request through it.
        mWeixinAPI = WXAPIFactory.createWXAPI(getApplicationContext(), MyConstants.wxAppKey, true);
        mWeixinAPI.registerApp(MyConstants.wxAppKey);
        // The Facebook callback has to be registered before the facebookLogin click starts
        // logInWithReadPermissions, otherwise the result would have no receiver.
        initFacebook();
    }

    /**
     * On Facebook success, fetches the user's profile with a Graph request, builds a LoginUserInfo
     * from the token and profile, and hands it to the shared third-party login method.
     */
    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        // The progress dialog opened here is closed in the finally block of the
                        // Graph callback, whichever way that callback ends.
                        showDialog();
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        try {
                                            if (response.getError() != null) {
                                                ToastUtils.showShort(response.getError().getErrorMessage());
                                            } else {
                                                // Only an HTTP 200 leads on to the server login; any
                                                // other code without a Graph error silently ends
                                                // with the dialog closed.
                                                if (response.getConnection().getResponseCode() == 200) {
                                                    LogUtils.v(object.toString());
                                                    Gson gson = new Gson();
                                                    // Any missing piece in the parsed JSON, such as an
                                                    // absent picture.data chain, throws inside this try
                                                    // and ends up as the get_user_info_error toast.
                                                    FacebookUser facebookUser = gson.fromJson(object.toString(), FacebookUser.class);
                                                    LoginUserInfo loginUserInfo = new LoginUserInfo();
                                                    loginUserInfo.access_token = loginResult.getAccessToken().getToken();
                                                    loginUserInfo.nickname = facebookUser.getName();
                                                    // The Facebook user id from the access token is used
                                                    // as openid, the key the server login matches
                                                    // against.
                                                    loginUserInfo.openid = loginResult.getAccessToken().getUserId();
                                                    loginUserInfo.url = facebookUser.picture.data.url;
                                                    loginUserInfo.provider = "facebook";
                                                    StatisticsManager.onEvent(mActivity, "login", "facebook");
                                                    bangDingFacebookOrWeiboLogin(loginUserInfo);
                                                }
                                            }
                                        } catch (Exception e) {
                                            ToastUtils.showShort(getString(R.string.get_user_info_error));
                                        } finally {
                                            cancelDialog();
                                        }
                                    }
                                });
                        // Setting the fields parameter before executeAsync is what restricts the
                        // response to id, name and picture.
                        Bundle parameters = new Bundle();
                        parameters.putString(FIELDS, REQUEST_FIELDS);
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.v("onCancel");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Compares the old and new bottom edges of rootView: a shrink larger than keyHeight counts as
     * the keyboard opening, a growth larger than keyHeight as it closing. Example: oldBottom 1920
     * and bottom 1100 differ by 820, above 10, so the content slides up. Zero values are skipped
     * because the first layout pass reports zeros for the old bounds.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Slides the content 400 pixels up over 300 ms, shrinks the title, hides the
            // third-party row and shows loginBtn2 so the login button stays reachable above the
            // keyboard.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContent, "translationY", 0f, -400);
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            RxAnimationUtils.zoomIn(titleLayout, 0, 400);
            otherLoginLayout.setVisibility(View.GONE);
            loginBtn2.setVisibility(View.VISIBLE);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // Starts from the current translation rather than -400, so a slide that was
            // interrupted part way returns to 0 without a jump.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0f);
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            RxAnimationUtils.zoomOut(titleLayout, 0);
            otherLoginLayout.setVisibility(View.VISIBLE);
            loginBtn2.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the third-party token, openid and provider to the server. Code 0 means the account is
     * already linked: login data is saved and user info fetched. Any other code opens
     * BangDingZhangHaoActivity with the same LoginUserInfo so the user can link an account.
     */
    private void bangDingFacebookOrWeiboLogin(LoginUserInfo loginUserInfo) {
        showDialog();
        // The 10 is only the initial map capacity; three entries are put.
        Map<String, String> loginParams = new HashMap<>(10);
        loginParams.put("access_token", loginUserInfo.access_token);
        loginParams.put("openid", loginUserInfo.openid);
        loginParams.put("provider", loginUserInfo.provider);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.buyapp.example/index.php/buser/User/threePartLogin", loginParams, new Response
                .Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject object) {
                try {
                    final MyLoginResult myLoginResult = new Gson().fromJson(object.toString(), MyLoginResult.class);
                    if (myLoginResult.code == 0) {
                        TalkingDataAppCpa.onLogin(myLoginResult.data.im.userId);
                        // The login data is saved before the user-info request is queued, and that
                        // request is built with an empty parameter map.
                        mApp.saveLogin(myLoginResult.data);

                        Map<String, String> params = new HashMap<String, String>(10);
                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.buyapp.example/app6.5/index.php/wechatapp/Manage/userInfo", params,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject object) {
                                        LogUtils.v(object.toString());
                                        try {
                                            UserInfoResult userInfoResult = new Gson().fromJson(object.toString(), UserInfoResult.class);
                                            if (userInfoResult.code == 0) {
                                                mApp.saveUserInfo(userInfoResult.data);
                                                // The InitMeChatEvent posted last is what makes this
                                                // activity finish through onEventMainThread. Unlike
                                                // requestLogin, this path posts no
                                                // RefreshThridServiceEvent.
                                                mEventBus.post(new LoginSuccessEvent());
                                                mEventBus.post(new RefreshUserInfoEvent(mApp.getUserInfo()));
                                                mEventBus.post(new InitMeChatEvent());
                                            } else {
                                                ToastUtils.showShort(userInfoResult.message);
                                            }
                                        } catch (Exception e) {
                                            // A parse failure of the user-info response is
                                            // reported as a login failure rather than a toast.
                                            mEventBus.post(new LoginFailEvent());
                                        } finally {
                                            cancelDialog();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                mEventBus.post(new LoginFailEvent());
                                cancelDialog();
                            }
                        }));
                    } else {
                        // The LoginUserInfo is passed as the "object" extra, so its class must be
                        // storable in an Intent.
                        Intent intent = new Intent(mActivity, BangDingZhangHaoActivity.class);
                        intent.putExtra("object", loginUserInfo);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    mEventBus.post(new LoginFailEvent());
                } finally {
                    // This finally runs as soon as the second request has been queued or the link
                    // screen started, not when the user-info reply arrives; the nested listeners
                    // close the dialog again on their own.
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mEventBus.post(new LoginFailEvent());
                cancelDialog();
            }
        }));
    }

    /**
     * Runs ahead of initView in the base flow that reads isShowWeixinQuickView; the flag changes
     * only when the launching intent carries the extra.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("isShowWeixinQuickView")) {
            //是否显示微信快捷登录界面
            isShowWeixinQuickView = intent.getBooleanExtra("isShowWeixinQuickView", false);
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.text4_fragment_3);
    }

    /**
     * Wires every clickable view to onClick, chooses which of the two login panels is visible, and
     * refills the form from preferences in the mode used last time.
     */
    @Override
    public void initView() {
        keyHeight = 10;
        rootView.addOnLayoutChangeListener(this);
        // Exactly one of the quick panel and the password panel is visible at a time; loginBtn1
        // later switches from the first to the second.
        mLoginView1.setVisibility(isShowWeixinQuickView ? View.VISIBLE : View.GONE);
        mLoginView2.setVisibility(isShowWeixinQuickView ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new WelAdapter());
        viewPager.setHintView(new ColorPointHintView(mActivity, Color.RED, Color.GRAY));
        // The 64-pixel top padding moves the page-indicator dots down from the top of the pager.
        viewPager.setHintPadding(0, 64, 0, 0);
        // Unselected matches the password field starting hidden, which the showPassword branch of
        // onClick relies on when it toggles.
        showPassword.setSelected(false);
        showPassword.setOnClickListener(this);
        jumpBtn.setOnClickListener(this);
        registerBtn1.setOnClickListener(this);
        loginBtn1.setOnClickListener(this);
        registerBtn2.setText(getString(R.string.register));
        registerBtn2.setOnClickListener(this);
        registerBtn2.setOnClickListener(this);
        loginBtn2.setOnClickListener(this);
        switchLoginType.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        weixin.setOnClickListener(this);
        // On the Google channel when MyConstants.isZh is false, weixinBtn is relabelled for
        // Facebook, and onClick routes its tap to facebookLogin instead of WeChat.
        if (mApp.isGoogleChannel() && !MyConstants.isZh) {
            weixinBtn.setText(R.string.com_facebook_loginview_log_in_button_long);
        } else {
            weixinBtn.setText(R.string.wechat_quick_login);
        }
        weixinBtn.setOnClickListener(this);
        weibo.setOnClickListener(this);
        phoneQuhao.setOnClickListener(this);
        forgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPassword.getPaint().setAntiAlias(true);
        facebookLogin.setOnClickListener(this);
        // The Facebook icon appears only on the Google channel.
        facebookLogin.setVisibility(mApp.isGoogleChannel() ? View.VISIBLE : View.GONE);

        usernameString = SPUtils.getInstance().getString("username", "");
        passwordString = SPUtils.getInstance().getString("password", "");
        isPhoneLogin = SPUtils.getInstance().getBoolean("isPhoneLogin", true);
        // Defaults when nothing was saved: the area_code_default string as display text and "+86"
        // as the tag value sent to the server.
        phoneQuhaoString = SPUtils.getInstance().getString("phoneQuhao", getString(R.string.area_code_default));
        phoneQuhaoTagString = SPUtils.getInstance().getString("phoneQuhaoTag", "+86");
        phoneTextWatcher = new PhoneTextWatcher(phone);
        // The watcher is attached only in phone mode, and before setText below, so a restored
        // phone number passes through it.
        if (isPhoneLogin) {
            phone.addTextChangedListener(phoneTextWatcher);
        }
        phone.setText(usernameString);
        password.setText(passwordString);
        phone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        password.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        phoneQuhao.setText(phoneQuhaoString);
        phoneQuhao.setTag(phoneQuhaoTagString);
        // Puts the form into email mode to match the last successful login, mirroring the email
        // branch of the switchLoginType click.
        if (!isPhoneLogin) {
            //上次登录类型为邮箱类型
            switchLoginType.setText(getString(R.string.use_phone_login));
            loginTitle.setText(getString(R.string.use_email_login));
            phone.setHint(getString(R.string.email));
            phone.removeTextChangedListener(phoneTextWatcher);
            phoneQuhao.setVisibility(View.GONE);
            phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    /**
     * Identifies the tapped view by reference and runs its action: navigation, form validation,
     * third-party sign-in, or toggling the form's mode and password visibility.
     */
    @Override
    public void onClick(View v) {
        if (registerBtn1 == v || registerBtn2 == v) {
            Intent intent = new Intent(LoginActivity.this, RegisterOneStepActivity.class);
            startActivity(intent);
        } else if (v == loginBtn2) {
            // Spaces are removed so a formatted number such as "138 1234 5678" is sent as
            // "13812345678".
            mPhone = phone.getText().toString().replace(" ", "");
            mPassword = password.getText().toString();
            // Username is checked before password, so with both empty only the username toast
            // shows; requestLogin runs only when both are non-empty.
            if (TextUtils.isEmpty(mPhone)) {
                ToastUtils.showShort(getString(R.string.username_cant_be_empty));
                return;
            }
            if (TextUtils.isEmpty(mPassword)) {
                ToastUtils.showShort(getString(R.string.toast_PasswordChangeActivity));
                return;
            }
            requestLogin();

        } else if (v == forgetPassword) {
            Intent intent = new Intent(this, PasswordFindActivity.class);
            startActivity(intent);
        } else if (v == weixin) {
            StatisticsManager.onEvent(mActivity, "register_weixin_entry");
            // Checking for the installed app first avoids sending an auth request nothing can
            // answer; the user gets a toast instead.
            if (mWeixinAPI.isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The WeChat SDK returns this state value with the auth response.
                req.state = "bangDingSanFang";
                mWeixinAPI.sendReq(req);
            } else {
                ToastUtils.showShort(getString(R.string.install_wechat));
            }
        } else if (v == weixinBtn) {
            if (mApp.isGoogleChannel() && !MyConstants.isZh) {
                //google本地化外国登录
                facebookLogin.performClick();
            } else {
                StatisticsManager.onEvent(mActivity, "register_weixin_entry");
                if (mWeixinAPI.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "bangDingSanFang";
                    mWeixinAPI.sendReq(req);
                } else {
                    ToastUtils.showShort(getString(R.string.install_wechat));
                }
            }
        } else if (v == weibo) {
            StatisticsManager.onEvent(mActivity, "register_weibo_entry");
            // The Weibo result reaches this listener only because onActivityResult forwards
            // results to UMShareAPI.
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // A null data map means no profile was returned; otherwise the Weibo keys are
                    // mapped onto LoginUserInfo with provider "sina", then sent to the same server
                    // login as Facebook.
                    if (data != null) {
                        LoginUserInfo loginUserInfo = new LoginUserInfo();
                        loginUserInfo.access_token = data.get("access_token");
                        loginUserInfo.nickname = data.get("screen_name");
                        loginUserInfo.openid = data.get("uid");
                        loginUserInfo.url = data.get("profile_image_url");
                        loginUserInfo.provider = "sina";
                        StatisticsManager.onEvent(mActivity, "login", "weibo");
                        bangDingFacebookOrWeiboLogin(loginUserInfo);
                    } else {
                        ToastUtils.showShort(getString(R.string.get_user_info_error));
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    ToastUtils.showShort("onError");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    ToastUtils.showShort("onCancel");
                }
            });
        } else if (v == facebookLogin) {
            StatisticsManager.onEvent(mActivity, "register_facebook_entry");
            // Logging out first clears any cached Facebook session, so the following call asks the
            // user again and yields a fresh token; the result comes back through callbackManager
            // to the callback set up in initFacebook.
            LoginManager.getInstance().logOut();
            List<String> permissionNeeds = Arrays.asList("user_about_me", "public_profile");
            LoginManager.getInstance().logInWithReadPermissions(mActivity, permissionNeeds);
        } else if (v == phoneQuhao) {
            // The chosen entry comes back as a QuHaoEvent handled in onEventMainThread, not as an
            // activity result.
            Intent intent = new Intent(this, PhoneQuhaoActivity.class);
            startActivity(intent);
        } else if (v == switchLoginType) {
            // Each switch clears both fields so credentials typed in one mode never carry into the
            // other, and swaps hint, input type and the phoneQuhao view.
            if (isPhoneLogin) {
                //切换为邮箱登录
                isPhoneLogin = false;
                switchLoginType.setText(getString(R.string.use_phone_login));
                loginTitle.setText(getString(R.string.use_email_login));
                phone.setHint(R.string.please_in_email);
                // The watcher is removed before the field is cleared and its input type changed,
                // so email text is never run through it.
                phone.removeTextChangedListener(phoneTextWatcher);
                phoneQuhao.setVisibility(View.GONE);
                phone.setText("");
                phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                password.setText("");
            } else {
                //切换为手机登录
                isPhoneLogin = true;
                switchLoginType.setText(getString(R.string.use_email_login));
                loginTitle.setText(getString(R.string.use_phone_login));
                phoneQuhao.setVisibility(View.VISIBLE);
                phone.setText("");
                phone.setInputType(InputType.TYPE_CLASS_PHONE);
                phone.setHint(R.string.please_in_phone);
                // The watcher is added back only after the field has been cleared, so the reset
                // text does not go through it.
                phone.addTextChangedListener(phoneTextWatcher);
                password.setText("");
            }
        } else if (v == loginBtn1) {
            mLoginView1.setVisibility(View.GONE);
            mLoginView2.setVisibility(View.VISIBLE);
        } else if (v == jumpBtn) {
            // Leaves the screen without logging in; no login event is posted, so loginedFinishThis
            // is not run.
            finish();
        } else if (v == showPassword) {
            // Selected means the password is visible; the label shows the action the next tap will
            // take.
            showPassword.setSelected(!showPassword.isSelected());
            if (showPassword.isSelected()) {
                showPassword.setText(R.string.hides);
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                password.setSelection(password.getText().length());
            } else {
                showPassword.setText(R.string.show);
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                password.setSelection(password.getText().length());
            }
        }
    }

    /**
     * Posts username, the MD5 of the password and, in phone mode only, countryCode. On code 0 it
     * saves login data, fetches user info, stores the form values in preferences and posts the
     * success events; other codes post LoginFailEvent and show the server message. Example: phone
     * mode with tag "+86" sends three parameters, email mode sends two.
     */
    private void requestLogin() {
        Map<String, String> params = new HashMap<>(10);
        params.put("username", mPhone);
        params.put("password", MD5.MD5Encode(mPassword));
        if (isPhoneLogin) {
            // The tag, not the visible text of the phoneQuhao view, is the value sent to the
            // server.
            params.put("countryCode", phoneQuhao.getTag().toString().trim());
        }
        // Unlike the third-party path there is no finally here: on success the dialog stays open
        // until the user-info request completes, and each failure branch closes it itself.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.buyapp.example/index.php/buser/User/Login", params, new Response
                .Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    MyLoginResult myLoginResult = new Gson().fromJson(response.toString(), MyLoginResult
                            .class);
                    if (myLoginResult.code == 0) {
                        TalkingDataAppCpa.onLogin(myLoginResult.data.im.userId);
                        mApp.saveLogin(myLoginResult.data);

                        Map<String, String> params = new HashMap<>(10);
                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.buyapp.example/app6.5/index.php/wechatapp/Manage/userInfo", params, new Response
                                .Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v(response.toString());
                                try {
                                    UserInfoResult userInfoResult = new Gson().fromJson(response.toString(),
                                            UserInfoResult.class);
                                    if (userInfoResult.code == 0) {
                                        // Both sides have spaces removed before comparing, so a
                                        // stored "138 1234 5678" and a typed "13812345678" count
                                        // as the same user and isChangeUser becomes false.
                                        String phoneText = phone.getText().toString().replace(" ", "");
                                        String passwordText = password.getText().toString();
                                        if (phoneText.equals(SPUtils.getInstance().getString("username", "").replace(" ", ""))) {
                                            //同前一用户
                                            SPUtils.getInstance().put("isChangeUser", false);
                                        } else {
                                            //不同前一用户
                                            SPUtils.getInstance().put("isChangeUser", true);
                                        }
                                        // Saved with only the ends trimmed, so inner spaces are
                                        // kept and restored as typed next time.
                                        SPUtils.getInstance().put("username", phone.getText().toString().trim());
                                        SPUtils.getInstance().put("password", passwordText);
                                        SPUtils.getInstance().put("isPhoneLogin", isPhoneLogin);
                                        // The phoneQuhao values are written only in phone mode, so
                                        // an email login keeps the last phone selection for the
                                        // next switch back.
                                        if (isPhoneLogin) {
                                            SPUtils.getInstance().put("phoneQuhao", phoneQuhao.getText().toString());
                                            SPUtils.getInstance().put("phoneQuhaoTag", phoneQuhao.getTag().toString());
                                        }
                                        mApp.saveUserInfo(userInfoResult.data);
                                        StatisticsManager.onEvent(mActivity, "login", "uhouzz");

                                        // The final InitMeChatEvent closes this activity; the
                                        // other events refresh user info and services elsewhere.
                                        mEventBus.post(new LoginSuccessEvent());
                                        mEventBus.post(new RefreshUserInfoEvent(mApp.getUserInfo()));
                                        mEventBus.post(new InitMeChatEvent());
                                        mEventBus.post(new RefreshThridServiceEvent());
                                    } else {
                                        ToastUtils.showShort(userInfoResult.message);
                                    }
                                } catch (Exception e) {
                                    mEventBus.post(new LoginFailEvent());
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
                        // A non-zero server code is reported three ways: the fail event, the
                        // server's message as a toast, and closing the dialog.
                        mEventBus.post(new LoginFailEvent());
                        ToastUtils.showShort(myLoginResult.message);
                        cancelDialog();
                    }
                } catch (Exception e) {
                    mEventBus.post(new LoginFailEvent());
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mEventBus.post(new LoginFailEvent());
                cancelDialog();
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause so Facebook app events see the screen's foreground
        // time.
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance tied to this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * Both SDKs get every result and each acts only on its own request codes; callbackManager is
     * non-null because onCreate builds it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Supplies the three welcome images to the RollPagerView in initView; getCount returns 3, so
     * position stays between 0 and 2 when indexing imgs.
     */
    private class WelAdapter extends StaticPagerAdapter {

        private int[] imgs = {R.drawable.wel_login_page1, R.drawable.wel_login_page2, R
                .drawable.wel_login_page3};

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setImageResource(imgs[position]);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getCount() {
            return imgs.length;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key onCreate reads back, so the flag survives recreation.
        outState.putBoolean(USER_SKIPPED_LOGIN_KEY, userSkippedLogin);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_login;
    }

    /**
     * InitMeChatEvent, posted at the end of either login path, finishes the screen. QuHaoEvent
     * sets both the text and tag of the phoneQuhao view to the same country_code, unlike the
     * defaults, where the two differ.
     */
    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof InitMeChatEvent) {
            loginedFinishThis();
        } else if (event instanceof QuHaoEvent) {
            QuHaoData.ListEntity listEntity = ((QuHaoEvent) event).listEntity;
            phoneQuhao.setText(listEntity.country_code);
            phoneQuhao.setTag(listEntity.country_code);
        }
    }

    /**
     * When StringUtils.isKong holds for the meChatType extra, the saved trueIntent is started if
     * there is one; otherwise the online-support flow runs. The activity finishes in every case.
     */
    private void loginedFinishThis() {
        if (StringUtils.isKong(getIntent().getStringExtra("meChatType"))) {
            if (trueIntent != null) {
                // setPackage limits the forwarded intent to components of this app.
                trueIntent.setPackage(getPackageName());
                startActivity(trueIntent);
            }
        } else {
            loginToMeChat(getIntent());
        }
        finish();
    }

    /**
     * Left empty; this screen makes no initial request.
     */
    @Override
    public void firstRequest(int tag) {
    }

    /**
     * Reads the onlineConfig extra as a raw Map and hands it, with this activity, to
     * mApp.onlineSupportURL.
     */
    private void loginToMeChat(Intent intent) {
        Map map = (Map) intent.getSerializableExtra("onlineConfig");
        mApp.onlineSupportURL(map, mActivity);
    }
}
