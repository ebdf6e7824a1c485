/*
 * Shows a payment page in a JS-bridge WebView and turns the page's outcome, or the user leaving
 * it, into a PayPalResultEvent posted on the default EventBus. initData copies the URL, order type
 * and pay type from the launching Intent into fields. initView configures the WebView, registers
 * two bridge handlers and loads payUrl. getTitleString, onKeyDown and the order-detail handler all
 * branch on payType. The page can send the user home, or report completion, which posts state "0"
 * and closes. Backing out past the first page posts state "2" and closes. payType must be non-null
 * whenever those three run, because each calls equals on it.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.PayPalResultEvent;

import de.greenrobot.event.EventBus;

public class Paypal_Or_World_Or_JdActivity extends BaseActivity {


    /**
     * Kept from initData; when the activity has no launching Intent, the three string fields below
     * stay null.
     */
    public Intent mIntent;
    public BridgeWebView mWebView;
    private ProgressBar progressBar;
    /**
     * Read from the payUrl extra and loaded once, at the end of initView.
     */
    public String payUrl;
    /**
     * Compared against fixed literals to pick the title, to decide whether the bar is hidden and
     * whether an event is posted; its value is also copied into every posted event.
     */
    private String payType;
    /**
     * Passed through unchanged as buyType in each PayPalResultEvent.
     */
    private String buyType;
    /**
     * Looked up only for worldpay and the two citcon types, and in those cases hidden.
     */
    public View bar;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        // getStringExtra returns null for an absent extra, so a missing payType leaves the field
        // null.
        mIntent = getIntent();
        if (mIntent != null) {
            payUrl = mIntent.getStringExtra("payUrl");
            buyType = mIntent.getStringExtra("orderType");
            payType = mIntent.getStringExtra("payType");

        }
    }


    @Override
    public void firstRequest(int requestCode) {


    }

    @Override
    public void initView() {
        mWebView = (BridgeWebView) findViewById(R.id.webview_paypal);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        // 开启支持 javascript window.open() 页面弹出打开
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 开启支持js脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 设置自适应屏幕
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        // 设置缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // H5 本地存储开启
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 除去滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        // 设置渲染优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 拦截长按事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press
                // handling, such as text selection, does not run.
                return true;
            }
        });
        // Window-level hardware acceleration is requested before the WebView's layer type is
        // chosen below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // API 19 and later render the WebView on a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar becomes GONE; the INVISIBLE check below does not bring back a
                // GONE bar, so later loads only update its progress value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });


        // 注册跳转至app首页的方法
        mWebView.registerHandler("goAppHomeActionObjcCallback", new BridgeHandler() {
            // 获取App将要求跳转的JS数据
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies to the page with an empty string before leaving, so the JS side's
                // callback still gets an answer.
                function.onCallBack("");
                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                // Finishing removes this payment screen, so going back from the home screen does
                // not return to it.
                finish();
            }
        });

        // 注册跳转至订单详情的方法
        mWebView.registerHandler("orderDetailActionObjcCallback", new BridgeHandler() {
            // 获取App将要求跳转的JS数据
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // Each pay type listed here posts the same event with state "0"; any other value
                // posts nothing, but the screen still finishes below.
                if (payType.equals("paypal")) {
                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "0";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                } else if (payType.equals("jdstaging")) {
                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "0";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                } else if (payType.equals("worldpay")) {
                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "0";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                } else if (payType.equals("citcon.wechat")) {
                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "0";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                } else if (payType.equals("citcon.alipay")) {
                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "0";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                }

                finish();
            }
        });

        // 设置默认处理程序，每当没有注册处理程序时，就会调用
        mWebView.setDefaultHandler(new DefaultHandler());
        // Cookies are set through mApp before loadUrl so they are in place for the first request
        // to payUrl.
        mApp.setCookies(mActivity);
        mWebView.loadUrl(payUrl);

    }

    @Override
    public String getTitleString() {
        // Example: "worldpay" hides the bar view and returns the world_pay string; "citcon.alipay"
        // hides it and returns an empty title; an unlisted type keeps the bar and returns "".
        if (payType.equals("paypal")) {
            return getString(R.string.paypal_pay);
        } else if (payType.equals("jdpay")) {
            return getString(R.string.jd_pay);
        } else if (payType.equals("worldpay")) {
            bar = this.findViewById(R.id.bar);
            bar.setVisibility(View.GONE);
            return getString(R.string.world_pay);
        } else if (payType.equals("citcon.wechat")) {
            bar = this.findViewById(R.id.bar);
            bar.setVisibility(View.GONE);
            return "";
        } else if (payType.equals("citcon.alipay")) {
            bar = this.findViewById(R.id.bar);
            bar.setVisibility(View.GONE);
            return "";
        } else {

            return "";
        }

    }

    @Override
    protected int getLayoudId() {

        return R.layout.activity_paypal_pay;
    }


    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; only when there is no earlier page does it post
        // state "2" for the listed pay types and close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                // Returning true consumes the key so the default handling does not also close the
                // activity.
                return true;
            } else {
                if (payType.equals("paypal")) {
                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "2";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                } else if (payType.equals("jdpay")) {

                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "2";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                } else if (payType.equals("worldpay")) {
                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "2";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                } else if (payType.equals("citcon.wechat")) {
                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "2";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                } else if (payType.equals("citcon.alipay")) {
                    PayPalResultEvent mPayPalResultEvent = new PayPalResultEvent();
                    mPayPalResultEvent.state = "2";
                    mPayPalResultEvent.buyType = buyType;
                    mPayPalResultEvent.payType = payType;
                    EventBus.getDefault().post(mPayPalResultEvent);
                }
                // Runs for every pay type, including those that post no event.
                finish();
                return true;
            }

        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onDestroy() {
        // Releases the WebView when the activity goes away; mWebView must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }


}
