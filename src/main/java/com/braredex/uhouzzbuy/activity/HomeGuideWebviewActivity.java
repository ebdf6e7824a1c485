/*
 * Loads the url from the intent into a JavaScript-bridge WebView after adding device, source and,
 * for a logged-in user, user-id query parameters. A WebChromeClient drives the progress bar and
 * copies the page title into mtitle. Three named handlers are registered for the page's scripts to
 * call: one opens online support, one opens a native house detail page and one does nothing.
 */
package com.braredex.uhouzzbuy.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.bean.HomeGuideWebHouseBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

import java.util.HashMap;
import java.util.Map;

public class HomeGuideWebviewActivity extends BaseActivity {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Null if the intent carries no url extra.
     */
    public String url;

    @BindView(R.id.title)
    TextView mtitle;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_home_guide_webview;
    }

    @Override
    public void initView() {

        initWebview();


        // Logged in with a usable id gives "u_user=<id>&u_device=andriod&u_from=uhouzzapp";
        // otherwise only "u_device=andriod&u_from=uhouzzapp".
        String finetUrl = "";
        // The user id is added only when isLogin is true and StringUtils.isKong rejects the id.
        if (ZZApplication.getInstance().isLogin() && !StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id)) {
            finetUrl = "u_user=" + ZZApplication.getInstance().mUserInfo.id;
        }
        if (!StringUtils.isKong(finetUrl)) {
            finetUrl = finetUrl + "&u_device=andriod&u_from=uhouzzapp";
        } else {
            finetUrl = "u_device=andriod&u_from=uhouzzapp";
        }

        // The original url and the query string are passed to StringUtils.editUrl, and its result
        // is what gets loaded.
        String strNewURL = StringUtils.editUrl(url, finetUrl);

        LogUtils.v("url=" + strNewURL);
        webView.loadUrl(strNewURL);

    }

    private void initWebview() {

        // Scripts must be enabled for the bridge handlers below to be called from the page.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);//关键点
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);


        // 页面适应手机屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        // 页面支持缓存
        webView.getSettings().setAppCacheEnabled(true);
        // 启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);

        webView.setVerticalScrollBarEnabled(false); // 不显示滚动条
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Null-checked because progress callbacks can still arrive after the view fields
                // are cleared.
                if (progressBar != null) {
                    // At 100 the bar is hidden; any lower value shows the bar and sets its
                    // progress.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                        CookieManager cookieManager = CookieManager.getInstance(); // 调试，拿一下当前页面的cookie

                        // The cookie is only checked for presence and logged; its value is not
                        // used.
                        String cookieStr = cookieManager.getCookie(url);
                        if (cookieStr != null) {
                            LogUtils.v("cookie present");
                        }

                    } else {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // An empty title from the page leaves the current text unchanged.
                if (mtitle != null) {
                    if (!StringUtils.isKong(title)) {
                        mtitle.setText(title);
                    }
                }
            }
        });

        // The handler names are what the page's scripts call through the bridge.
        webView.registerHandler("guideChatWithService", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mApp.onlineSupportURL(HomeGuideWebviewActivity.this);
            }
        });

        webView.registerHandler("guideViewHouseDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Gson returns null for empty input, and the null check skips opening a page in
                // that case; houseId is passed as "hid" to the shHouseDetail page.
                HomeGuideWebHouseBean bean = new Gson().fromJson(data, HomeGuideWebHouseBean.class);
                if (bean != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("hid", bean.houseId);
                    WXPageActivity.openPage(mActivity, "shHouseDetail", map);


                }
            }
        });

        webView.registerHandler("guideViewMoreHouseList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
    }

    @Override
    public String getTitleString() {
        return null;
    }
}
