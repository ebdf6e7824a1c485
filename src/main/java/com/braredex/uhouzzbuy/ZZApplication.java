package com.braredex.uhouzzbuy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avoscloud.leanchatlib.controller.MessageHandler;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.braredex.uhouzzbuy.bean.HouseItem;
import com.braredex.uhouzzbuy.bean.HouseLable;
import com.braredex.uhouzzbuy.bean.HouseListFilterBean;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.GuanZhuUpdateEvent;
import com.braredex.uhouzzbuy.events.LogoutEvent;
import com.braredex.uhouzzbuy.events.QianBaoEvent;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.events.UpdateFavoriteEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.MyGuanZhuResult;
import com.braredex.uhouzzbuy.model.UserInfoResult;
import com.braredex.uhouzzbuy.model.WalletInfoResult;
import com.braredex.uhouzzbuy.model.WodeYueResult;
import com.braredex.uhouzzbuy.model.bean.Country;
import com.braredex.uhouzzbuy.model.bean.GroupEntity;
import com.braredex.uhouzzbuy.model.bean.GuangGao;
import com.braredex.uhouzzbuy.model.bean.Login;
import com.braredex.uhouzzbuy.model.bean.MyAddress;
import com.braredex.uhouzzbuy.model.bean.TagsEntity;
import com.braredex.uhouzzbuy.model.bean.TrafficBean;
import com.braredex.uhouzzbuy.utils.HeapPoolFactory;
import com.braredex.uhouzzbuy.utils.InstalledUtils;
import com.braredex.uhouzzbuy.utils.PriceUtils;
import com.braredex.uhouzzbuy.utils.RoomStateUtil;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taobao.weex.bridge.SimpleJSCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONObject;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The application: one instance for the whole program. It holds the start-up flags that
 * SplashActivity computes, the signed-in account, the Volley request queue and the image loader's
 * display options, and the services that many screens share: sign-in gate, house detail, web
 * pages, customer service, prices and labels.
 *
 * The setting API_BASE (a system property, or else an environment variable), read when the first
 * request is made, sends every API request to that server (for example http://127.0.0.1:8080) instead of the host
 * the code names; the path is kept. Unset, the URLs stay as the code writes them.
 */
public class ZZApplication extends Application {
    /** Where the requests of this class go; the host is a placeholder (see API_BASE). */
    private static final String API = "https://api.app.example/app6.5/index.php/wechatapp/";

    public static ZZApplication mInstance;
    public static DisplayImageOptions options_ad;
    /** Pictures in lists: the default picture while loading, for no address and on failure. */
    public static DisplayImageOptions options_normal;
    /** Pictures on a plain grey ground while loading. */
    public static DisplayImageOptions options_gray_background;
    /** Pictures with rounded corners. */
    public static DisplayImageOptions options_normal_yuanjiao;
    /** Pictures of houses and cities, not kept in memory (they are large). */
    public static DisplayImageOptions options_update_house_image;

    /** Distribution channel of this build; "google" turns on Google Analytics. */
    public String channelName = "";
    public boolean isFirstUseApp;
    public boolean isUpdateApp;
    public boolean isNeedToGuide;
    /** This device's id, sent with every request. */
    public String deviceId = "";
    public String version_name = "";
    public String version_code = "";

    /** The signed-in user's profile, null when signed out. */
    public UserInfo mUserInfo;
    public Login mLogin;
    /** The signed-in user's IM id (= ChatConstants.clientId), name and picture, for chat members. */
    public String userId;
    public String userName;
    public String userImage;
    /** The IM client of the signed-in user, null when signed out. */
    public AVIMClient mAVIMClient;
    /** Conversations of the groups the user has joined (MyGroupActivity fills it). */
    public List<String> joinedGroupId = new ArrayList<>();
    /** Single chats whose messages are muted (SingleChatDetailActivity toggles them). */
    public List<String> msgBothConversationId = new ArrayList<>();
    /** Unread order, room and system notifications, shown as badges on the tabs. */
    public int order_unread;
    public int goodRoom_unread;
    public int notification_unread;
    /** The last wallet balance read (MeBalanceActivity). */
    public WodeYueResult wodeYueResult;
    /** Where the user is: coordinates, "lat,lng" and the address found for them. */
    public double latitude;
    public double longitude;
    public String latlng = "";
    public MyAddress myAddress;
    /** The countries with their currency and sign, from the server at start. */
    public List<Country> mCountrys = new ArrayList<>();
    /** Filters chosen on the house list: single choices by group position, multiple choices by group. */
    public HashMap<Integer, HouseListFilterBean> singlemap = new HashMap<>();
    public HashMap<Integer, List<HouseListFilterBean>> moremap = new HashMap<>();
    /** The Weex page shown on the main screen, told about sign-ins. */
    public WXSDKInstance wxsdkInstance;
    /** The Weex page's callback that last asked for a request signature (MyMoudle.generateSignature). */
    public SimpleJSCallback signCallback;
    /** The Weex page's callback told when a payment of DisPayActivity succeeds. */
    public JSCallback payCallback;
    /** The WeChat API the share helper (DisShares) sends through, registered at start. */
    public IWXAPI mWeixinAPI;
    /** The message badges that Weex pages show (WeexMsgView). */
    public List<com.braredex.uhouzzbuy.views.MsgView> msgViewList = new ArrayList<>();

    /** Where API requests go instead of the hosts in the code, or null. */
    private String apiBase;

    /** LeanCloud keys: none in this build (the IM service is the project's stand-in). */
    private static final String LEANCLOUD_APP_ID = "";
    private static final String LEANCLOUD_APP_KEY = "";

    private RequestQueue mRequestQueue;
    private Tracker mTracker;
    private final Gson gson = new Gson();

    /** The habits of the user's roommate post (see MyFindRoomMateDetailActivity). */
    public com.braredex.uhouzzbuy.model.bean.RmAddBean rmAddBean = new com.braredex.uhouzzbuy.model.bean.RmAddBean();

    public static ZZApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Utils.init(this);
        deviceId = String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version_name = String.valueOf(info.versionName);
            version_code = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        options_ad = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.gray_background)
                .cacheInMemory(true).cacheOnDisk(true).build();
        options_normal = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_default)
                .showImageForEmptyUri(R.drawable.image_default)
                .showImageOnFail(R.drawable.image_default)
                .cacheInMemory(true).cacheOnDisk(true).build();
        options_gray_background = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.gray_background)
                .showImageForEmptyUri(R.color.gray_background)
                .showImageOnFail(R.color.gray_background)
                .cacheInMemory(true).cacheOnDisk(true).build();
        options_normal_yuanjiao = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_default)
                .showImageForEmptyUri(R.drawable.image_default)
                .showImageOnFail(R.drawable.image_default)
                .displayer(new RoundedBitmapDisplayer((int) (6 * getResources().getDisplayMetrics().density)))
                .cacheInMemory(true).cacheOnDisk(true).build();
        options_update_house_image = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_default)
                .showImageForEmptyUri(R.drawable.image_default)
                .showImageOnFail(R.drawable.image_default)
                .cacheInMemory(false).cacheOnDisk(true).build();
        // Fresco's byte pools on the Java heap: its native pools can't be loaded on every host.
        // A host with no native library folder (the JVM) loads no native code at all.
        if (getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setPoolFactory(new HeapPoolFactory()).build());
        AVOSCloud.initialize(this, LEANCLOUD_APP_ID, LEANCLOUD_APP_KEY);
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new MessageHandler());
        // Facebook sign-in (LoginActivity) needs the SDK started, with the manifest's app id.
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        // The server's cookies (sessions) are kept across restarts; setCookies hands them to pages.
        CookieHandler.setDefault(new java.net.CookieManager(new PersistentCookieStore(this), CookiePolicy.ACCEPT_ALL));

        mLogin = gson.fromJson(SPUtils.getInstance().getString("login", ""), Login.class);
        mUserInfo = gson.fromJson(SPUtils.getInstance().getString("userInfo", ""), UserInfo.class);
        signInToChat();
        takeUserFields();
        com.braredex.uhouzzbuy.weexbase.WeexRegistrar.register();
        mWeixinAPI = WXAPIFactory.createWXAPI(this, MyConstants.wxAppKey, true);
        mWeixinAPI.registerApp(MyConstants.wxAppKey);
    }

    public boolean isGoogleChannel() {
        return "google".equals(channelName);
    }

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return mTracker;
    }

    /** The url a request really goes to: on the API_BASE server when that is set. */
    public String rewriteUrl(String url) {
        if (apiBase == null) apiBase = System.getProperty("API_BASE", System.getenv("API_BASE"));
        if (StringUtils.isKong(apiBase) || url == null || !url.startsWith("http")) return url;
        Uri uri = Uri.parse(url);
        String query = uri.getEncodedQuery();
        return apiBase.replaceAll("/+$", "") + uri.getEncodedPath() + (query == null ? "" : "?" + query);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built by hand: Volley.newRequestQueue names Apache's HttpClient, which SDK 35 lacks.
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
                        @Override
                        public String rewriteUrl(String originalUrl) {
                            return ZZApplication.this.rewriteUrl(originalUrl);
                        }
                    })));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /** Queues the request under a tag, which cancelRequestQueue takes. */
    public <T> void addToRequestQueue(Request<T> request, Object tag) {
        request.setTag(tag);
        addToRequestQueue(request);
    }

    /** Cancels the queued requests tagged with the given tag. */
    public void cancelRequestQueue(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /** Keeps the tokens of a sign-in, across restarts, and signs the user in to chat. */
    public void saveLogin(Login login) {
        mLogin = login;
        SPUtils.getInstance().put("login", gson.toJson(login));
        signInToChat();
        takeUserFields();
    }

    /** The IM client of the signed-in user: its id is the im.userId of the sign-in. */
    private void signInToChat() {
        if (mLogin != null && mLogin.im != null && !StringUtils.isKong(mLogin.im.userId)) {
            ChatConstants.clientId = mLogin.im.userId;
            mAVIMClient = AVIMClient.getInstance(mLogin.im.userId);
        } else {
            ChatConstants.clientId = null;
            mAVIMClient = null;
        }
    }

    /** userId, userName and userImage from the sign-in and the profile. */
    private void takeUserFields() {
        userId = ChatConstants.clientId;
        userName = mUserInfo == null ? null : mUserInfo.username;
        userImage = mUserInfo == null ? null : mUserInfo.profileimgurl;
    }

    /** The tokens of the signed-in account, or null. */
    public Login getLogin() {
        return mLogin;
    }

    public boolean isLogin() {
        return mLogin != null && !StringUtils.isKong(mLogin.access_token);
    }

    public void saveUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        SPUtils.getInstance().put("userInfo", gson.toJson(userInfo));
        takeUserFields();
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /** Forgets the signed-in account: tokens and profile. */
    public void clearUserLoginInfo() {
        mLogin = null;
        mUserInfo = null;
        SPUtils.getInstance().remove("login");
        SPUtils.getInstance().remove("userInfo");
        signInToChat();
        takeUserFields();
    }


    // ---------------------------------------------------------------- sign-in gate and account

    /**
     * An intent for a screen of the activitys package, named rather than linked: this class is
     * reached by nearly every other, so it names the screens it opens to stay out of their
     * dependencies.
     */
    private static Intent screen(Context context, String name) {
        return new Intent().setClassName(context, "com.braredex.uhouzzbuy.activitys." + name);
    }

    /** Opens the sign-in screen. */
    public void toLoginView(Activity activity) {
        toLoginView(activity, null);
    }

    /**
     * Starts intent when the user is signed in; otherwise opens the sign-in screen, which starts
     * intent (its "trueIntent") once the user has signed in. A null intent only asks for sign-in.
     */
    public void toLoginView(Context context, Intent intent) {
        Intent start;
        if (isLogin()) {
            if (intent == null) {
                return;
            }
            start = intent;
        } else {
            start = screen(context, "LoginActivity");
            if (intent != null) {
                start.putExtra("trueIntent", intent);
            }
        }
        if (!(context instanceof Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(start);
    }

    /** Signs the user out here (the session has ended) and asks for a new sign-in. */
    public void reLogin(Activity activity) {
        clearUserLoginInfo();
        EventBus.getDefault().post(new LogoutEvent());
        activity.startActivity(screen(activity, "LoginActivity"));
        activity.finish();
    }

    /** Takes where the user is from the device's last known location, when there is one. */
    public void locate() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    latlng = latitude + "," + longitude;
                    return;
                }
            }
        } catch (SecurityException e) {
            // without the location permission the position stays unknown
        }
    }

    /** Reads the signed-in user's profile again (Manage/userInfo), keeps it and tells the screens. */
    public void refreshUserInfo() {
        if (!isLogin()) {
            return;
        }
        addToRequestQueue(new MyJsonObjectRequest("https://api.buyapp.example/app6.5/index.php/wechatapp/Manage/userInfo",
                new HashMap<String, String>(10), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    UserInfoResult result = gson.fromJson(response.toString(), UserInfoResult.class);
                    if (result.code == 0) {
                        saveUserInfo(result.data);
                        EventBus.getDefault().post(new RefreshUserInfoEvent(getUserInfo()));
                    } else {
                        LogUtils.v(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(String.valueOf(error));
            }
        }));
    }

    /** The wallet of the signed-in user (balance, coins, vouchers), told to the screens as a QianBaoEvent. */
    public void requestQianBaoInfo() {
        addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/Wallet/myWalletInfo",
                new HashMap<String, String>(10), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    WalletInfoResult result = gson.fromJson(response.toString(), WalletInfoResult.class);
                    if (result.code == 0 && result.data != null) {
                        QianBaoEvent event = new QianBaoEvent();
                        event.mQianBaoInfo = result.data;
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(String.valueOf(error));
            }
        }));
    }

    // ---------------------------------------------------------------- screens

    /**
     * Opens a house's detail screen: apartments (type "3") on XQApartmentActivity, the other
     * houses on XQRentActivity, with the house id ("hid"), its type ("typeid") and its school
     * ("schoolId", may be empty).
     */
    public void toHouseDetail(Context context, String typeId, String houseId, String schoolId) {
        Intent intent = screen(context, "3".equals(typeId) ? "XQApartmentActivity" : "XQRentActivity");
        intent.putExtra("hid", houseId);
        intent.putExtra("typeid", typeId);
        intent.putExtra("schoolId", schoolId == null ? "" : schoolId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the detail screen of a house of a list. */
    public void toHouseDetail(HouseItem item, Context context) {
        toHouseDetail(context, String.valueOf(item.type_id), String.valueOf(item.house_id),
                item.school == null ? "" : String.valueOf(item.school.school_id));
    }

    /**
     * A tap on a banner or ad: link type "1" names a house (adlink is its id, housetype its type);
     * any other ad with an address opens that page on ADDetailActivity.
     */
    public void guanggao(Activity activity, GuangGao gao) {
        if (gao == null) {
            return;
        }
        if ("1".equals(gao.linktype)) {
            if (!StringUtils.isKong(gao.adlink)) {
                toHouseDetail(activity, gao.housetype, gao.adlink, null);
            }
        } else if (!StringUtils.isKong(gao.adlink)) {
            Intent intent = screen(activity, "ADDetailActivity");
            intent.putExtra("adlink", gao.adlink);
            intent.putExtra("title", MyConstants.isZh ? gao.title : gao.title_en);
            intent.putExtra("remark", gao.remark);
            intent.putExtra("icon_pic", MyConstants.isZh ? gao.adpicture : gao.adpicture_en);
            activity.startActivity(intent);
        }
    }

    /** Opens a web page in the app. */
    public void showWebView(Activity activity, String url) {
        Intent intent = screen(activity, "WebViewActivity");
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /** Offers to call customer service. */
    public void showPhoneDialog(Activity activity) {
        showPhoneDialog(activity, getString(R.string.app_service_phone));
    }

    /** Offers to call the given number; confirming opens the dialler with it. */
    public void showPhoneDialog(final Activity activity, final String phone) {
        new MaterialDialog.Builder(activity)
                .title(R.string.phone_consult)
                .content(phone)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }

    /** Opens the customer-service chat. */
    public void onlineSupportURL(Activity activity) {
        onlineSupportURL(new HashMap<String, String>(10), activity, false);
    }

    /** Opens the customer-service chat about what params name (house, source...). */
    public void onlineSupportURL(Map<String, String> params, Activity activity) {
        onlineSupportURL(params, activity, false);
    }

    /**
     * Opens the customer-service chat with the user's details and params. Signed out, the sign-in
     * screen opens first and comes back here ("meChatType", "onlineConfig"). buyHouse: the
     * question is about buying a home (the buyer's helper), passed on as the "buyHouse" extra.
     */
    public void onlineSupportURL(Map<String, String> params, Activity activity, boolean buyHouse) {
        HashMap<String, String> clientInfo = new HashMap<>(10);
        if (params != null) {
            clientInfo.putAll(params);
        }
        if (!isLogin()) {
            Intent login = screen(activity, "LoginActivity");
            login.putExtra("meChatType", buyHouse ? "buy" : "rent");
            login.putExtra("onlineConfig", clientInfo);
            activity.startActivity(login);
            return;
        }
        UserInfo user = getUserInfo();
        if (user != null) {
            clientInfo.put("name", user.username == null ? "" : user.username);
            clientInfo.put("avatar", user.profileimgurl == null ? "" : user.profileimgurl);
            clientInfo.put("gender", user.sex == null ? "" : "0".equals(user.sex) ? getString(R.string.man) : getString(R.string.woman));
            clientInfo.put("tel", user.phonenumber == null ? "" : user.phonenumber);
            clientInfo.put("email", user.email == null ? "" : user.email);
        }
        clientInfo.put("appUserId", userId == null ? "" : userId);
        Intent intent = screen(activity, "CustomizedMQConversationActivity")
                .putExtra(MQIntentBuilder.CLIENT_INFO, clientInfo);
        intent.putExtra("buyHouse", buyHouse);
        activity.startActivity(intent);
    }

    /** True when WeChat is installed (needed to pay or sign in with it). */
    public boolean isWeixinAvilible(Activity activity) {
        return InstalledUtils.isWeChatAppInstalled(activity);
    }

    /**
     * Hands the server's cookies (the session) to the app's web pages, with the signed-in user's
     * token ("Authorization") and the language, on each host the cookies came from.
     */
    public void setCookies(Activity activity) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        List<String> hosts = new ArrayList<>();
        for (java.net.HttpCookie cookie : new PersistentCookieStore(activity).getCookies()) {
            String host = cookie.getDomain() == null ? "" : cookie.getDomain().replaceAll("^\\.", "");
            if (StringUtils.isKong(host)) {
                continue;
            }
            cookieManager.setCookie(host, cookie.getName() + "=" + cookie.getValue());
            if (!hosts.contains(host)) {
                hosts.add(host);
            }
        }
        for (String host : hosts) {
            if (isLogin()) {
                cookieManager.setCookie(host, "Authorization=" + getLogin().access_token);
            }
            cookieManager.setCookie(host, "language=" + (MyConstants.isZh ? "zh" : "en"));
        }
    }

    // ---------------------------------------------------------------- prices and currencies

    /**
     * The price text of a house: its currency sign and price, "and up" for apartments (type "3",
     * the lowest room price) and homes for sale (type "4"); pending when there is no price.
     */
    private String priceText(String typeId, String sign, String price) {
        if (StringUtils.isKong(price)) {
            return getString(R.string.pending);
        }
        String text = (sign == null ? "" : sign) + price.trim();
        if ("3".equals(typeId) || "4".equals(typeId)) {
            text += getString(R.string.from);
        }
        return text;
    }

    /** The price of a house, its figures large and red. */
    public void setPriceText(TextView tv, String typeId, String sign, String price, Context context) {
        PriceUtils.setPriceText(tv, priceText(typeId, sign, price), context);
    }

    /** The price of a house, its figures large in the given colour. */
    public void setPriceText(TextView tv, String typeId, String sign, String price, int colorId, Context context) {
        PriceUtils.setPriceText(tv, priceText(typeId, sign, price), colorId, context);
    }

    /** The price of a house, its figures red at the text's size. */
    public void setPriceTextNormal(TextView tv, String typeId, String sign, String price, Context context) {
        PriceUtils.setPriceTextNormal(tv, priceText(typeId, sign, price), context);
    }

    /** A ready price text, its figures large in the given colour; hidden when it can't be shown. */
    public void setPriceText(TextView tv, String text, int colorId) {
        PriceUtils.setPriceText(tv, text, colorId, this);
    }

    /** A ready price text, its figures enlarged by rate in the given colour. */
    public void setPriceText(TextView tv, String text, int colorId, float rate) {
        PriceUtils.setPriceText(tv, text, colorId, rate, this);
    }

    /** Whether the countries are being asked for. */
    private boolean countriesRequested;

    /** What screens run once the countries are in mCountrys (see whenCountriesLoaded). */
    private final List<Runnable> countriesWaiting = new ArrayList<>();

    /**
     * Runs loaded on the main thread once mCountrys holds the countries: at once when it does, else
     * when they come (they are asked for, as getCurrency* do when the list is empty).
     */
    public void whenCountriesLoaded(Runnable loaded) {
        if (!mCountrys.isEmpty()) {
            loaded.run();
            return;
        }
        countriesWaiting.add(loaded);
        requestCountries();
    }

    /** Loads the countries with their currencies into mCountrys (again, when they aren't there). */
    public void requestCountries() {
        if (countriesRequested || !mCountrys.isEmpty()) {
            return;
        }
        countriesRequested = true;
        addToRequestQueue(new MyJsonObjectRequest(API + "region/currencyList", new HashMap<String, String>(10),
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.optInt("code", -1) == 0) {
                        List<Country> countries = gson.fromJson(response.getJSONArray("data").toString(),
                                new TypeToken<List<Country>>() { }.getType());
                        mCountrys.clear();
                        mCountrys.addAll(countries);
                        List<Runnable> waiting = new ArrayList<>(countriesWaiting);
                        countriesWaiting.clear();
                        for (Runnable loaded : waiting) {
                            loaded.run();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.v(e.getMessage());
                } finally {
                    countriesRequested = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                countriesRequested = false;
                LogUtils.v(String.valueOf(error));
            }
        }));
    }

    /** The currency sign of a country, or "" when the country isn't known. */
    public String getCountrySign(int countryId) {
        requestCountries();
        for (Country country : mCountrys) {
            if (country.countryid == countryId) {
                return country.sign == null ? "" : country.sign;
            }
        }
        return "";
    }

    /** Currency sign by country id. */
    public HashMap<String, String> getCurrencySignMap() {
        requestCountries();
        HashMap<String, String> map = new HashMap<>(10);
        for (Country country : mCountrys) {
            map.put(String.valueOf(country.countryid), country.sign);
        }
        return map;
    }

    /** The currency signs, in the countries' order. */
    public ArrayList<String> getCurrencySignList() {
        requestCountries();
        ArrayList<String> list = new ArrayList<>();
        for (Country country : mCountrys) {
            list.add(country.sign);
        }
        return list;
    }

    // ---------------------------------------------------------------- list rows

    /** A house's labels as chips, in each label's colour; hidden when there are none. */
    public void setLabel(TagFlowLayout layout, List<HouseLable> labels, final LayoutInflater inflater) {
        if (labels == null || labels.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        layout.setAdapter(new TagAdapter<HouseLable>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, HouseLable label) {
                TextView tv = (TextView) inflater.inflate(R.layout.label_view, parent, false);
                tv.setText(!MyConstants.isZh && !StringUtils.isKong(label.name_lang) ? label.name_lang : label.tagname);
                setTagColor(tv, label.tag_color);
                return tv;
            }
        });
    }

    /** A group's tags as chips, in each tag's colour; hidden when there are none. */
    public void setGroupLabel(TagFlowLayout layout, List<TagsEntity> tags, final LayoutInflater inflater, GroupEntity group) {
        if (tags == null || tags.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        layout.setAdapter(new TagAdapter<TagsEntity>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, TagsEntity tag) {
                TextView tv = (TextView) inflater.inflate(R.layout.label_view, parent, false);
                tv.setText(!MyConstants.isZh && !StringUtils.isKong(tag.tagname_en) ? tag.tagname_en : tag.tagname);
                setTagColor(tv, tag.tag_color);
                return tv;
            }
        });
    }

    /** Text colour "#RRGGBB" of a chip; a malformed colour keeps the layout's. */
    private void setTagColor(TextView tv, String color) {
        if (StringUtils.isKong(color)) {
            return;
        }
        try {
            tv.setTextColor(Color.parseColor(color.trim()));
        } catch (IllegalArgumentException e) {
            LogUtils.v(e.getMessage());
        }
    }

    /**
     * How far a house is from the school and how long it takes to get there by car, public
     * transport, bicycle and on foot; hidden when there's no school.
     */
    public void setTraffic(LinearLayout layout, TextView schoolHint, TextView driveTime, TextView busTime,
                           TextView bicycleTime, TextView walkTime, TrafficBean traffic, Activity activity) {
        if (traffic == null || StringUtils.isKong(traffic.schoolname)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        String unit = traffic.unit_lang == null ? "" : traffic.unit_lang;
        schoolHint.setText(traffic.schoolname + " " + number(traffic.distance)
                + (traffic.unit_distance == null ? "" : traffic.unit_distance));
        driveTime.setText(number(traffic.driving) + unit);
        busTime.setText(number(traffic.transit) + unit);
        bicycleTime.setText(number(traffic.cycling) + unit);
        walkTime.setText(number(traffic.walking) + unit);
    }

    /** 2.0 as "2", 2.5 as "2.5". */
    private static String number(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }

    /** The band over a house that is not listed (status other than empty or "2") or sold out (see RoomStateUtil). */
    public void setRentStatus(LinearLayout noHouse, TextView noHouseTitle, String typeId, String status, String rentStatus) {
        RoomStateUtil.setRentStatus(noHouse, noHouseTitle, typeId, status, rentStatus);
    }

    /** Whether rooms are free in an apartment (see RoomStateUtil). */
    public void setRoomState(TextView textView, String roomStatus) {
        RoomStateUtil.setRoomState(textView, roomStatus, this);
    }

    /** Underlines a text (a link-like button). */
    public void setUnLine(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    /** A post's text with its links and phone numbers tappable: a link opens in the app, a number offers a call. */
    public void setAutoLinkText(AutoLinkTextView textView, final Activity activity, String text) {
        textView.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_PHONE);
        textView.setUrlModeColor(getResources().getColor(R.color.uz_blue_color));
        textView.setPhoneModeColor(getResources().getColor(R.color.uz_blue_color));
        textView.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode mode, String matchedText) {
                String match = matchedText.trim();
                if (mode == AutoLinkMode.MODE_URL) {
                    showWebView(activity, match.startsWith("http") ? match : "http://" + match);
                } else if (mode == AutoLinkMode.MODE_PHONE) {
                    showPhoneDialog(activity, match);
                }
            }
        });
        textView.setAutoLinkText(text == null ? "" : text);
    }

    // ---------------------------------------------------------------- likes, favourites, counts

    /** Likes a post: type "1" a diary, "2" a sublet (nest), "3" a roommate post. */
    public void thumbsUp(String id, String type) {
        Map<String, String> params = new HashMap<>(10);
        params.put("id", id);
        params.put("type", type);
        post(API + "Dynamic/thumbsUp", params);
    }

    /** Likes a comment on a diary. */
    public void thumbsUpDiaryComment(String diaryId, String commentId) {
        Map<String, String> params = new HashMap<>(10);
        params.put("diary_id", diaryId);
        params.put("comment_id", commentId);
        post(API + "diary/thumbsUpComment", params);
    }

    /** Likes a comment on a sublet (nest). */
    public void thumbsUpNestComment(String nestId, String commentId) {
        Map<String, String> params = new HashMap<>(10);
        params.put("nest_id", nestId);
        params.put("comment_id", commentId);
        post(API + "nest/thumbsUpComment", params);
    }

    /** Likes a comment on a roommate post. */
    public void thumbsUpFindRoommateComment(String custRoommateId, String commentId) {
        Map<String, String> params = new HashMap<>(10);
        params.put("cust_roommate_id", custRoommateId);
        params.put("comment_id", commentId);
        post(API + "roommate/thumbsUpComment", params);
    }

    /** Counts a question about a house: type 1 by phone, 2 online. */
    public void requestCountConsult(String houseId, int type) {
        Map<String, String> params = new HashMap<>(10);
        params.put("hid", houseId);
        params.put("type", String.valueOf(type));
        post(API + "House/countConsult", params);
    }

    /** A request whose answer only matters when it fails (then its message is logged). */
    private void post(String url, Map<String, String> params) {
        addToRequestQueue(new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("code", -1) != 0) {
                    LogUtils.v(response.optString("message"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(String.valueOf(error));
            }
        }));
    }

    /** Adds a house to, or takes it from, the user's favourites; the lists hear UpdateFavoriteEvent. */
    public void setFavouriteHouse(String houseId) {
        Map<String, String> params = new HashMap<>(10);
        params.put("hid", houseId);
        addToRequestQueue(new MyJsonObjectRequest("https://api.rental-app.example/app/index.php/wechatapp/Favourite/setFavouriteHouse",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    BaseData result = gson.fromJson(response.toString(), BaseData.class);
                    if (result.code == 0) {
                        EventBus.getDefault().post(new UpdateFavoriteEvent());
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(String.valueOf(error));
            }
        }));
    }

    // ---------------------------------------------------------------- chat

    /** True when the conversation is among the rooms kept on this device. */
    public boolean roomsHasCon(String conversationId) {
        for (TRoom room : GreenDaoUtil.getCachedRooms()) {
            if (TextUtils.equals(room.getConversationId(), conversationId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows a user: finds the single chat with them, or starts one, registers the friendship
     * (roommate/beFriend) and the follow (focus/setfocus); the screens hear GuanZhuUpdateEvent.
     */
    public void getConversation(final String memberId, final ThirdPartUser entity) {
        if (mAVIMClient == null) {
            return;
        }
        AVIMConversationQuery query = mAVIMClient.getQuery();
        query.withMembers(Collections.singletonList(memberId), true);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (list != null && !list.isEmpty()) {
                    AVIMConversation conversation = mAVIMClient.getConversation(list.get(0).getConversationId());
                    if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {
                        beFriend(conversation, memberId);
                        return;
                    }
                }
                Map<String, Object> attributes = new HashMap<>(10);
                attributes.put("type", ConversationType.Single.getValue());
                List<ThirdPartUser.ThirdPartUser1> users = new ArrayList<>();
                users.add(new ThirdPartUser.ThirdPartUser1(entity.cust_id, entity.username, entity.profile_img_url));
                users.add(new ThirdPartUser.ThirdPartUser1(userId, userName, userImage));
                attributes.put("users", users);
                mAVIMClient.createConversation(Arrays.asList(memberId), "", attributes, false, true,
                        new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation conversation, AVIMException e) {
                        if (conversation != null) {
                            beFriend(conversation, memberId);
                        }
                    }
                });
            }
        });
    }

    private void beFriend(final AVIMConversation conversation, final String memberId) {
        HashMap<String, String> params = new HashMap<>(10);
        params.put("friend_id", ConversationHelper.otherIdOfConversation(conversation));
        params.put("conv_id", conversation.getConversationId());
        addToRequestQueue(new MyJsonObjectRequest("https://api.housing.example/app6.5/index.php/roommate/beFriend", params,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                setFocus(memberId, conversation);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(String.valueOf(error));
            }
        }));
    }

    private void setFocus(String memberId, AVIMConversation conversation) {
        HashMap<String, String> params = new HashMap<>(10);
        params.put("user_id", memberId);
        params.put("is_focus", String.valueOf(1));
        params.put("conv_id", conversation.getConversationId());
        addToRequestQueue(new MyJsonObjectRequest("https://api.housing.example/app6.5/index.php/focus/setfocus", params,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    MyGuanZhuResult result = gson.fromJson(response.toString(), MyGuanZhuResult.class);
                    if (result.code == 0) {
                        EventBus.getDefault().post(new GuanZhuUpdateEvent());
                    } else {
                        LogUtils.v(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(String.valueOf(error));
            }
        }));
    }
}
