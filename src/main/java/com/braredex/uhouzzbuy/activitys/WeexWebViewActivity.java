/*
 * Hosts a JS-bridge WebView that loads a URL passed in the intent, adding user and device query
 * parameters. initData reads the url extra; initView then runs initWebview, which configures the
 * WebView, registers three bridge handlers and sets cookies, before loading the page, so handlers
 * and cookies are in place for the first request. Page progress drives the progress bar, and the
 * page title replaces the header text. Bridge calls from the page open online support, a house
 * detail page, or the house list after saving the chosen location to shared preferences.
 */
package com.braredex.uhouzzbuy.activitys;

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
import com.blankj.utilcode.util.SPUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.HashMap;

public class WeexWebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.title)
    TextView mtitle;
    public Intent mIntent;
    /**
     * Stays null when the intent has no url extra, and is also the key for the cookie lookup once
     * loading finishes.
     */
    public String url;

    @Override
    public void firstRequest(int type) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_weex_webview;
    }

    @Override
    public void initData() {
        mIntent = getIntent();
        if (mIntent != null) {
            url = mIntent.getStringExtra("url");
        }
    }

    @Override
    public void initView() {
        initWebview();
        // Example: a logged-in user with id 42 gives u_user=42&u_device=andriod&u_from=uhouzzapp;
        // otherwise, or when StringUtils.isKong returns true for the id, only the last two pairs
        // are sent.
        String u = "";
        if (ZZApplication.getInstance().isLogin() && !StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id)) {
            u = "u_user" + "=" + ZZApplication.getInstance().mUserInfo.id;
        }
        if (!StringUtils.isKong(u)) {
            u = u + "&" + "u_device=andriod&u_from=uhouzzapp";
        } else {
            u = "u_device=andriod&u_from=uhouzzapp";
        }
        // StringUtils.editUrl combines these parameters with the passed url before the page is
        // loaded.
        String newurl = StringUtils.editUrl(url, u);
        LogUtils.v("url=" + newurl);
        webView.loadUrl(newurl);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    /**
     * Gson fills these fields from the JSON the page sends to guideViewHouseDetail, matching keys
     * by field name, so absent keys stay null.
     */
    class HouseDetailData {
        public String houseId;
        public String typeId;
    }

    /**
     * Payload of guideViewMoreHouseList; its three values are copied into shared preferences
     * before the house list opens.
     */
    class HouseListData {
        public String cityId;
        public String countryId;
        public String cityName;
    }

    private void initWebview() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Null checks guard against callbacks that arrive after the views have been
                // unbound.
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        // The cookie for the loaded url is read only to log that one exists;
                        // nothing is stored.
                        String cookieStr = CookieManager.getInstance().getCookie(url);
                        if (cookieStr != null) {
                            LogUtils.v("cookie received");
                        }
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mtitle != null) {
                    // Titles for which StringUtils.isKong returns true are skipped, so the header
                    // keeps its previous text.
                    if (!StringUtils.isKong(title)) {
                        mtitle.setText(title);
                    }
                }
            }
        });
        //在线客服
        webView.registerHandler("guideChatWithService", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                HashMap<String, String> data3 = new HashMap<>(10);
                // The page's data is ignored, and online support is opened with an empty parameter
                // map.
                mApp.onlineSupportURL(data3, WeexWebViewActivity.this, true);
            }
        });
        //房源详情
        webView.registerHandler("guideViewHouseDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Gson returns null for null or empty input, which the check below skips; the last
                // argument passed to toHouseDetail is an empty string.
                HouseDetailData tempData = new Gson().fromJson(data, HouseDetailData.class);
                if (tempData != null) {
                    mApp.toHouseDetail(mActivity, tempData.typeId, tempData.houseId, "");
                }
            }
        });
        //房源列表
        webView.registerHandler("guideViewMoreHouseList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                HouseListData tempData = new Gson().fromJson(data, HouseListData.class);
                if (tempData != null) {
                    // Stored under cid, rid and CityName before HouseListActivity starts, and that
                    // activity receives only TYPEID 4 in its intent.
                    SPUtils.getInstance().put("cid", tempData.countryId);
                    SPUtils.getInstance().put("rid", tempData.cityId);
                    SPUtils.getInstance().put("CityName", tempData.cityName);
                    Intent intent = new Intent(WeexWebViewActivity.this, HouseListActivity.class);
                    intent.putExtra("TYPEID", "4");
                    startActivity(intent);
                }
            }
        });
        mApp.setCookies(mActivity);
    }
}
