/*
 * Fetches a redirect page for an identity check and shows it in a JsBridge web view, then closes
 * once the page reports back. The name and card number from the launching intent are serialised
 * with Gson and DES-encrypted into one "paramData" form value, which is posted to the identify
 * endpoint. On code 0 the returned redirect URL is loaded. The page answers through the
 * "gotoPersonalActionObjcCallback" bridge handler: if its JSON has isAuth "1", the app refreshes
 * user info and posts a ZhimaAuthEvent, and the activity finishes either way. name and cardNum
 * must be set before initView calls firstRequest.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.ZhimaAuthEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ZhiMaAuthResult;
import com.braredex.uhouzzbuy.model.ZhimaAuthHDResult;
import com.braredex.uhouzzbuy.model.bean.ZhiMaAuthBean;
import com.braredex.uhouzzbuy.utils.DESUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZhimaAuthWebActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Looked up with findViewById in initView rather than bound by annotation, so it stays null
     * until initView runs; onKeyDown and onDestroy both dereference it.
     */
    BridgeWebView webview;
    /**
     * Both defaults are replaced in initData by getStringExtra, which returns null when the extra
     * is absent, so the request bean can carry nulls.
     */
    private String name = "";
    private String cardNum = "";

    @Override
    public void initData() {

        Intent intent=getIntent();
        name = intent.getStringExtra("name");
        cardNum = intent.getStringExtra("cardNum");
    }

    @Override
    public void initView() {
        webview = (BridgeWebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(false);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(true);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 隐藏webview缩放按钮
        settings.setDisplayZoomControls(false);
        webview.setVerticalScrollBarEnabled(false);
        // Returning true consumes every long press, so the web view's own long-press handling
        // never starts.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // 硬件加速
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // API 19 and above draw the web view on a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The progress callback only forwards to the default implementation; nothing else reacts
        // to page progress.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // The page calls this handler by name, and data is expected to be JSON matching
        // ZhimaAuthHDResult.
        webview.registerHandler("gotoPersonalActionObjcCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies to the page with an empty string before any processing, so the
                // JavaScript callback completes even though the activity finishes at the end.
                function.onCallBack("");
                LogUtils.v("+++"+data);
                if(data != null) {
                    ZhimaAuthHDResult result = null;
                    // Malformed JSON is caught and leaves result null, which skips the refresh and
                    // event but still reaches finish.
                    try {
                        result = new Gson().fromJson(data,
                                ZhimaAuthHDResult.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        // Only the exact string "1" counts as authorised; any other value,
                        // including null, just closes the screen.
                        if ("1".equals(result.isAuth)) {
                            mApp.refreshUserInfo();
                            ZhimaAuthEvent event = new ZhimaAuthEvent();
                            mEventBus.post(event);
                        }
                    }
                }
                finish();
            }
        });

        mApp.setCookies(mActivity);
        firstRequest(FIRST);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.zhima_auth_title_str);
    }

    /**
     * The page argument is ignored; the request depends only on name and cardNum.
     */
    @Override
    public void firstRequest(int page) {

        Map<String, String> params = new HashMap<>(10);
        ZhiMaAuthBean bean = new ZhiMaAuthBean();
        bean.setName(name);
        bean.setCardNum(cardNum);
        Gson gson=new Gson();
        String paramData=gson.toJson(bean);
        LogUtils.v("传参已生成");
        try {
            // If encryption throws, paramData is left out of params and the request is still
            // queued without it.
            params.put("paramData", DESUtil.encrypt(paramData, "<DES_KEY>"));
            LogUtils.v("加密："+DESUtil.encrypt(paramData, "<DES_KEY>"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.company.example/index.php/buser/ZhimaCredit/identify", params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{
                    LogUtils.v(response.toString());
                    ZhiMaAuthResult result = new Gson().fromJson(response.toString(), ZhiMaAuthResult.class);
                    // A non-zero code shows the server's message; any exception while parsing or
                    // reading result.data shows load_fail instead.
                    if(result.code==0){
                        webview.loadUrl(result.data.redirectUrl);
                    }else{
                        ToastUtils.showShort(result.message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.load_fail);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(R.string.net_is_not);
            }
        }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // cancelDialog runs for every key press, before the back-key check.
        cancelDialog();
        // Back first steps through the web view's history and is consumed; only when there is no
        // history does it reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the base class tears down the activity.
        webview.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_zhimaauthweb;
    }
}
