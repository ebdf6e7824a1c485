/*
 * Opens a URL from the Intent in a JavaScript-enabled WebView, with an optional share button and
 * an optional online-service link. initData reads the URL and the feature flags, initView creates
 * the WebView and sets it up, and firstRequest attaches the page clients, adds user, device and
 * language parameters to the URL, copies cookies into the WebView and starts the load. The title
 * comes from a fixed URL-to-string table, or from the page's own title when that table has no
 * entry. The WebView is removed and destroyed in onDestroy.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.PersistentCookieStore;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.utils.MyWebViewClient;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built in code in initView instead of being bound, so it is null until initView has run.
     */
    private BridgeWebView webview;

    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    public String url;

    public Intent mIntent;

    /**
     * These four fields keep their defaults when the matching Intent extra is absent: empty share
     * texts and both optional controls hidden.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private boolean isShowShare = false;
    private boolean isShowOnlineService = false;

    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.ll_online_service)
    LinearLayout llOnlineService;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;

    private ShareItem shareItem;
    private ShareManager shareManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
        mIntent = getIntent();
        if (mIntent != null) {
            url = mIntent.getStringExtra("url");
            LogUtils.v("url=" + url);

            // Each hasExtra check leaves the default in place when the caller did not send that
            // key.
            if (mIntent.hasExtra("is_show_share_webview")) {
                isShowShare = mIntent.getBooleanExtra("is_show_share_webview", false);
            }
            if (mIntent.hasExtra("is_show_online_service")) {
                isShowOnlineService = mIntent.getBooleanExtra("is_show_online_service", false);
            }
            if (mIntent.hasExtra("share_title")) {
                shareTitle = mIntent.getStringExtra("share_title");
            }
            if (mIntent.hasExtra("share_content")) {
                shareContent = mIntent.getStringExtra("share_content");
            }
        }
    }

    @Override
    public String getTitleString() {
        // Known pages get a fixed title from string resources by exact URL match; any other URL
        // gets an empty string, which onReceivedTitle treats as a signal to use the page's own
        // title.
        if ("https://static.houseapp.example/webapptest/htmls/homestay/homestayPolicy.html".equals(url)
                || "https://static.houseapp.example/webapptest/htmls/homestay/homestayPolicy-en.html".equals(url)
                || "https://static.houseapp.example/webapptest/htmls/custom/tailorPolicy.html".equals(url)
                || "https://static.houseapp.example/webapptest/htmls/custom/tailorPolicy-en.html".equals(url)
                || "https://static.houseapp.example/webapptest/htmls/legal/userTerms-Condition.html".equals(url)
                || "https://static.houseapp.example/webapptest/htmls/legal/userTerms-Condition-en.html".equals(url)) {
            return getString(R.string.user_agreement);
        } else if ("https://loans.partner.example/index.php/wechatapp/House/privacyClause".equals(url)) {
            return getString(R.string.privacy_policy);
        } else if ("https://static.houseapp.example/webapptest/htmls/legal/PrivacyPolicy.html".equals(url)
                || "https://static.houseapp.example/webapptest/htmls/legal/PrivacyPolicy-en.html".equals(url)) {
            return getString(R.string.privacy_policy);
        } else if ("http://img.rentals.example/static/app/h5/static/1.4.1/index.html#/refundPolicy?language=zh".equals(url)
                || "http://img.rentals.example/static/app/h5/static/1.4.1/index.html#/refundPolicy?language=en".equals(url)) {
            return getString(R.string.refund_agreement);
        } else if ("https://static.houseapp.example/webapptest/htmls/faq/faq-en.html".equals(url)
                || "https://static.houseapp.example/webapptest/htmls/faq/faq.html".equals(url)) {
            return getString(R.string.FAQ);
        } else if ("https://www.rentals.example/general-pages/helps-rent-purchase?from=uhouzzapp".equals(url)) {
            return getString(R.string.help);
        } else if ("https://static.houseapp.example/webapptest/htmls/business/businessCooperation.html".equals(url)
                || "https://static.houseapp.example/webapptest/htmls/business/businessCooperation-en.html".equals(url)) {
            return getString(R.string.business_cooperation);
        } else if ("https://api.houseapp.example/index.php/Market/Goldcoin/appRule".equals(url)) {
            return getString(R.string.gold_rules);
        }else if (url.startsWith("https://api.houseapp.example/bpay6.0/index.php/bpay/AppHousePay/receiveOrder")){
            return "\u4eac\u4e1c\u767d\u6761";
        }
        return "";
    }

    @Override
    public void initView() {
        // The WebView is added to the bound frame layout, so zzFrameLayout must be bound before
        // initView runs.
        webview = new BridgeWebView(mActivity);
        zzFrameLayout.addView(webview);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        //是否支持缩放
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
//        渲染优先级
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        /**
         * 取消长按事件
         */
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
//        开启硬件加速
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // A hardware layer is used from KitKat upward; older versions draw the WebView in
        // software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (isShowOnlineService) {
            llOnlineService.setVisibility(View.VISIBLE);
        } else {
            llOnlineService.setVisibility(View.GONE);
        }
        tvService.setOnClickListener(this);
        // When the flag is off, the share button's visibility is not touched and no click listener
        // is set on it.
        if (isShowShare) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.share_btn));
            rightBtn.setOnClickListener(this);
        }
    }

    @Override
    public void firstRequest(final int state) {
        showLoading(FIRST);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Once loading passes 15 percent the loading view gives way to the content; this
                // call repeats for every later progress update above that value.
                if (newProgress > 15)
                    showData(1);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);
                // The page's own title is shown only when getTitleString has no fixed title for
                // this URL, and only if the base class has a title view.
                if(TextUtils.isEmpty(getTitleString())){
                    if (WebViewActivity.this.title != null) {
                        WebViewActivity.this.title.setText(title);
                    }
                }

            }
        });
        webview.setWebViewClient(new MyWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView vieww, String url) {
                if (url.startsWith("tel:")) {
                    // Strips the scheme and passes only the number to the phone dialog, so
                    // "tel:123456" becomes "123456".
                    mApp.showPhoneDialog(mActivity, url.replace("tel:", ""));
                    return true;
                } else if (url.startsWith("mailto:")) {
                    Uri uri = Uri.parse(url);
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    // When no app can handle the mail link, the error is logged; true is still
                    // returned so the WebView does not try to load the mailto URL itself.
                    try {
                        startActivity(sendIntent);
                    } catch (android.content.ActivityNotFoundException e) {
                        LogUtils.e(e);
                    }
                    return true;
                }
                // Any scheme other than tel and mailto goes to MyWebViewClient's handling.
                return super.shouldOverrideUrlLoading(vieww, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Reuses the state passed to firstRequest, so the error view belongs to the same
                // request that started the load.
                showNetError(state);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // For a logged-in user with id 42 in Chinese the suffix becomes
        // "&u_user=42&u_device=andriod&u_from=uhouzzapp&language=zh"; without a login it begins at
        // "&u_device".
        String filter = "";
        if (ZZApplication.getInstance().isLogin() && !StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id)) {
            filter += "&u_user=" + ZZApplication.getInstance().mUserInfo.id;
        }
        if (!StringUtils.isKong(filter)) {
            filter += "&u_device=andriod&u_from=uhouzzapp";
        } else {
            filter += "&u_device=andriod&u_from=uhouzzapp";
        }

        String lan = MyConstants.isZh ? "&language=zh" : "&language=en";
        filter = filter + lan;
        // StringUtils.editUrl2 merges the parameter string with the original URL; the combined
        // result is what gets loaded, not url.
        String result = StringUtils.editUrl2(url, filter);
        LogUtils.v("result=" + result);
        // Cookies are written before loadUrl so that the first request for the page already
        // carries them.
        setCookies(mActivity);
        webview.loadUrl(result);
    }


    @Override
    public void onClick(View v) {
        if (v == rightBtn) {
            shareItem = new ShareItem();
            // Empty or missing share texts fall back to the app name and a default share message.
            if (!StringUtils.isKong(shareTitle)) {
                shareItem.title = shareTitle;
            } else {
                shareItem.title = getString(R.string.app_name);
            }
            // The share link is the original Intent URL, without the parameters added in
            // firstRequest.
            shareItem.targetUrl = url;
            if (!StringUtils.isKong(shareContent)) {
                shareItem.shareContent = shareContent;
            } else {
                shareItem.shareContent = getString(R.string.faq_share_content_str);
            }
            shareItem.umImage = new UMImage(mActivity, R.drawable.icon_share);
            shareManager = new ShareManager(mActivity, shareItem, false);
            if (shareItem != null) {
                shareManager.open();
            }
        } else if (v == tvService) {
            // Online support needs a logged-in user; otherwise the login screen is opened.
            if (ZZApplication.getInstance().isLogin()) {
                HashMap<String, String> map = new HashMap<>(10);
                ZZApplication.getInstance().onlineSupportURL(map, mActivity);
            } else {
                ZZApplication.getInstance().toLoginView(mActivity);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before it is destroyed, and both happen before
        // super.onDestroy.
        zzFrameLayout.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }

    /**
     * Does nothing at all when the persistent store is empty, not even setting the language
     * cookie. Otherwise it clears every WebView cookie, then sets cookies for url: stored cookies
     * whose domain contains the API host and an Authorization token are copied only when the page
     * is on the app's own domain, and a language cookie is always set.
     */
    public void setCookies(Context context) {
        List<HttpCookie> cookies = new PersistentCookieStore(context).getCookies();
        if (cookies.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clearing first means cookies from an earlier page do not carry over into this one.
            cookieManager.removeAllCookie();
            boolean appHost = isAppHost(url);
            for (HttpCookie c : cookies) {
                if (appHost && c.getDomain().contains("api.houseapp.example")) {
                    String cookieString = c.getName() + "=" + c.getValue();
                    cookieManager.setCookie(url, cookieString);
                }
            }

            if (appHost && ZZApplication.getInstance().getLogin() != null) {
                String cookie = "Authorization=" + ZZApplication.getInstance().getLogin().access_token;
                cookieManager.setCookie(url, cookie);
            }

            if (MyConstants.isZh) {
                cookieManager.setCookie(url, "language=" + "zh");
            } else {
                cookieManager.setCookie(url, "language=" + "en");
            }
        }
    }

    private boolean isAppHost(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("houseapp.example") || host.endsWith(".houseapp.example");
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_web_view2;
    }

}
