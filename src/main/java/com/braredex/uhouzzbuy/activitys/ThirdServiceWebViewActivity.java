/*
 * Shows a web page from the "url" extra inside a BridgeWebView that is created in code and placed
 * in zzFrameLayout. initData adds a from parameter to the url, and initView builds and configures
 * the WebView and the back button. firstRequest, which onCreate triggers, installs the page
 * clients, copies stored cookies into the WebView, adds user and device parameters and loads the
 * page. The back button and the back key step through the WebView history before closing, and
 * onDestroy detaches and destroys the WebView.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.PersistentCookieStore;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.utils.DeviceUtil;
import com.braredex.uhouzzbuy.utils.MyWebViewClient;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.net.HttpCookie;
import java.util.List;

public class ThirdServiceWebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    public String url;
    public Intent mIntent;

    private BridgeWebView webview;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_thirdpartservice_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // firstRequest uses webview, so it only works once initView has created it.
        CheckFirstRequest(FIRST);
    }

    @Override
    public String getTitleString() {
        return "";
    }


    @Override
    public void initData() {
        mIntent = getIntent();
        if (mIntent != null) {
            url = mIntent.getStringExtra("url");
            // A url without '?' gets "?from=uhouzzapp" appended, and one that already has '?' gets
            // "&from=uhouzzapp".
            url += (url != null && url.contains("?") ? "&" : "?") + "from=uhouzzapp";
        }
    }

    @Override
    public void initView() {

        // The WebView is created in code instead of from the layout, so onDestroy has to remove it
        // from zzFrameLayout and destroy it.
        webview = new BridgeWebView(mActivity);
        zzFrameLayout.addView(webview);

        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        //现在是否支持支持间距
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setUseWideViewPort(true);
        //试图加载页面的模式
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //就是让你的图片适应你的WebView的大小
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // run.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // 开启硬件加速
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // On API 19 and above the WebView draws on a hardware layer; on older versions it falls
        // back to a software layer.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks back through the page history first and closes the screen only when there
                // is nothing to go back to.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void firstRequest(final int mState) {
        showLoading(FIRST);

        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading state is replaced once progress passes 15, well before the page has
                // finished loading.
                if (newProgress > 15) {
                    showData(1);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                LogUtils.v("url:" + view.getUrl());
                // title is not bound in this class, so it is null-checked before the page title is
                // shown.
                if (title != null) title.setText(s);
            }
        });
        webview.setWebViewClient(new MyWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the app's phone dialog with the prefix stripped, and mailto:
                // links go to a mail app, with a missing app only logged. Both return true, so the
                // WebView never tries to load them itself.
                if (url.startsWith("tel:")) {
                    mApp.showPhoneDialog(mActivity, url.replace("tel:", ""));
                    return true;
                } else if (url.startsWith("mailto:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                    } catch (android.content.ActivityNotFoundException e) {
                        LogUtils.e(e);
                    }
                    return true;
                } else return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Switches to the network-error view using the state that was passed to
                // firstRequest.
                showNetError(mState);

                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (title != null) title.setText(view.getTitle());
            }
        });
        // Cookies are written before loadUrl so that the first request of the page already carries
        // them.
        setCookies(mActivity);

        String param = "";
        // A signed-in user with a non-empty id gives
        // "u_user=<id>&u_device=andriod&u_from=uhouzzapp"; otherwise the string starts at
        // u_device. StringUtils.editUrl then combines it with url.
        if (ZZApplication.getInstance().isLogin() && !StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id)) {
            param = "u_user=" + ZZApplication.getInstance().mUserInfo.id;
        }
        param += !StringUtils.isKong(param) ? "&u_device=andriod&u_from=uhouzzapp" : "u_device=andriod&u_from=uhouzzapp";
        String loadUrl = StringUtils.editUrl(url, param);
        webview.loadUrl(loadUrl);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy() is called on it.
        zzFrameLayout.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same history-first rule as the back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies selected cookies from PersistentCookieStore into the WebView's CookieManager, always
     * against the page url. If the store is empty, nothing is changed, not even the language
     * cookie.
     */
    public void setCookies(Context context) {

        List<HttpCookie> cookieList = new PersistentCookieStore(context).getCookies();
        if (!ObjectUtils.isEmpty(cookieList)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);// 允许cookie
            // Every WebView cookie is wiped first, so after this method only the cookies set below
            // remain.
            cookieManager.removeAllCookie(); //移除

            // The page host is needed for domain matching. A null url leaves host null, and then
            // no stored cookie is copied.
            String host = url == null ? null : Uri.parse(url).getHost();
            boolean backendHost = false;
            //开始同步
            for (HttpCookie cookie : cookieList) {
                // A cookie is copied only when its domain contains the fixed backend domain text
                // and also domain-matches the page host. backendHost records whether at least one
                // cookie passed this test.
                if (cookie.getDomain().contains("api.app-backend.example")
                        && host != null && HttpCookie.domainMatches(cookie.getDomain(), host)) {
                    String cookieStr = cookie.getName() + "=" + cookie.getValue();
                    cookieManager.setCookie(url, cookieStr);
                    backendHost = true;
                }

            }
            //token 凭证等相关cookie
            if(backendHost && ZZApplication.getInstance().getLogin() != null){
                // The Authorization cookie is added only when at least one backend cookie matched
                // and a login object exists. The language cookie after it is set with spaces
                // removed from the language text.
                String cookieStr = "Authorization=" + ZZApplication.getInstance().getLogin().access_token;
                cookieManager.setCookie(url, cookieStr);
            }

            //语言参数
            cookieManager.setCookie(url, "language=" + DeviceUtil.getLanguage(this).replace(" ", ""));
        }
    }
}
