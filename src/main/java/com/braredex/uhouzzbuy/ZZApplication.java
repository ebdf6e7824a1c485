package com.braredex.uhouzzbuy;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.model.bean.Login;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * The application: one instance for the whole program. It holds the start-up flags that
 * SplashActivity computes, the signed-in account, the Volley request queue and the image loader's
 * display options.
 *
 * The setting API_BASE (a system property, or else an environment variable), read when the first
 * request is made, sends every API request to that server (for example http://127.0.0.1:8080) instead of the host
 * the code names; the path is kept. Unset, the URLs stay as the code writes them.
 */
public class ZZApplication extends Application {
    public static ZZApplication mInstance;
    public static DisplayImageOptions options_ad;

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
    private Login mLogin;
    /** Where API requests go instead of the hosts in the code, or null. */
    private String apiBase;

    private RequestQueue mRequestQueue;
    private Tracker mTracker;
    private final Gson gson = new Gson();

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
        mLogin = gson.fromJson(SPUtils.getInstance().getString("login", ""), Login.class);
        mUserInfo = gson.fromJson(SPUtils.getInstance().getString("userInfo", ""), UserInfo.class);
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

    /** Cancels the queued requests tagged with the given tag. */
    public void cancelRequestQueue(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /** Keeps the tokens of a sign-in, across restarts. */
    public void saveLogin(Login login) {
        mLogin = login;
        SPUtils.getInstance().put("login", gson.toJson(login));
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
    }
}
