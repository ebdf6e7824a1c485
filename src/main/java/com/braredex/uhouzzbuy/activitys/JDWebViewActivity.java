/*
 * Shows a BridgeWebView page and lets JavaScript on that page close the screen through two named
 * bridge handlers. initData reads the payUrl extra. initView configures the WebView and window for
 * JavaScript, web storage and hardware rendering, then registers the handlers. One handler opens
 * MeOrderXQActivity with an order id parsed from its JSON payload, the other opens MainActivity,
 * and both finish this activity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.WordPayResult;

public class JDWebViewActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Filled from the "payUrl" extra in initData; stays null when there is no intent.
     */
    public String payUrl;
    public Intent mIntent;

    @BindView(R.id.webView1)
    BridgeWebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
        mIntent = getIntent();
        if (mIntent != null){
            payUrl = mIntent.getStringExtra("payUrl");
        }
    }

    @Override
    public void initView() {
        // Assigns webview straight from the layout; if webView1 were absent, the settings call on
        // the next line would throw NullPointerException.
        webview = (BridgeWebView) findViewById(R.id.webView1);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        //支持缩放，默认为true。
        webview.getSettings().setSupportZoom(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webview.getSettings().setBuiltInZoomControls(false);
        //自适应屏幕
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        //显示缩放组件,缩放组件初始为true，为了覆盖其配置，手动设为false
        webview.getSettings().setDisplayZoomControls(false);

        // 隐藏垂直滚动条
        webview.setVerticalScrollBarEnabled(false);
        // 屏蔽长按事件
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });
        // 支持硬件加速
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // API 19 and above draw the WebView on a hardware layer; older versions fall back to a
        // software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        /* JsBridge 代码 -- begin */
        webview.registerHandler("orderDetailActionObjcCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The JavaScript callback gets its empty-string reply before any parsing, so the
                // page is answered even though the activity then finishes.
                function.onCallBack("");
                if (data != null){
                    WordPayResult wordPayResult = null;
                    // A malformed payload throws JsonSyntaxException, which is only printed;
                    // wordPayResult then stays null and no order screen opens.
                    try {
                        wordPayResult = new Gson().fromJson(data,WordPayResult.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (wordPayResult != null){
                        Intent intent = new Intent(mActivity,MeOrderXQActivity.class);
                        // The order id goes under the "object" key, the same key
                        // JdPayStateActivity uses when it opens MeOrderXQActivity.
                        intent.putExtra("object",wordPayResult.orderId);
                        startActivity(intent);
                    }
                }
                // finish runs for null data, bad JSON and a successful parse alike, so this
                // handler leaves the screen in each case.
                finish();
            }
        });

        webview.registerHandler("goAppHomeActionObjcCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                Intent intent = new Intent(mActivity,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        /* JsBridge 代码 -- end */

        // 设置WebChromeClient类
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        mApp.setCookies(mActivity);
    }

    @Override
    public void firstRequest(int requestCode) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_web_view;
    }

    @Override
    public String getTitleString() {
        return "京东白条";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class's onDestroy runs.
        webview.destroy();
        super.onDestroy();

    }
}
