/*
 * Shows a web page, by default a VR tour, inside a bridge-capable web view with a back button, an
 * optional share button and a title. initData reads the target URL, share flag and title from the
 * launching intent, and falls back to a fixed address when the URL is missing or not http(s).
 * initView then appends user, language and source parameters to that URL, configures the web view
 * and loads it. Back presses walk the web view's history before closing the activity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * VR浏览页
 */
public class VRWebviewActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView mtitle;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;

    /**
     * Page address; set in initData and rewritten with query parameters by initUrl before loading.
     */
    private String url;
    /**
     * Whether the share button is shown; false unless the intent carries the extra.
     */
    private boolean isShowShare;
    /**
     * Title given by the caller; while it is empty, the page's own title is shown instead.
     */
    private String mytitle;

    @Override
    public void initData() {
        Intent intent=getIntent();
        if (intent!=null){
            // Only http and https addresses from the intent are used; anything else, including a
            // missing extra, falls back to the default page.
            if (intent.hasExtra("url") && isWebUrl(intent.getStringExtra("url"))){
                url=intent.getStringExtra("url");
            }else {
                url = "https://my.matterportvr.cn/show/?m=4UZV9eDqn5X";
            }
            if (intent.hasExtra("isShowShare")){
                isShowShare=intent.getBooleanExtra("isShowShare",false);
            }
            if (intent.hasExtra("title")){
                mytitle=intent.getStringExtra("title");
            }

        }

    }

    private static boolean isWebUrl(String u) {
        if (u == null) {
            return false;
        }
        String scheme = Uri.parse(u).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void initView() {
        // Relies on initData having already set isShowShare and mytitle.
        if(isShowShare){
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.share_btn));
            rightBtn.setOnClickListener(this);
        }
        backBtn.setOnClickListener(this);
        if (!StringUtils.isKong(mytitle)) {
            mtitle.setText(mytitle);
        }
        // initUrl must run before loadUrl so the loaded page receives the appended parameters.
        initUrl();
        initWebview();
        webView.loadUrl(url);
    }

    // 设置URL
    private void initUrl() {
        // Stays empty unless the user is logged in and has a non-empty id; only then is u_user
        // added to the parameters.
        String user_id = "";
        if (ZZApplication.getInstance().isLogin()) {
            if (!StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id)) {
                user_id = ZZApplication.getInstance().mUserInfo.id;
            }
        }
        String la = "";
        if (MyConstants.isZh) {
            la = "zh";
        } else {
            la = "en";
        }
        String u_from = "uhouzzapp";
        String params = "";
        if (!StringUtils.isKong(user_id)) {
            params = "u_user=" + user_id + "&language=" + la + "&u_device="+ "andriod"+ "&u_from=" + u_from;
        } else {
            params = "language=" + la + "&u_device="+ "andriod" + "&u_from=" + u_from;
        }
        if (url.contains("?")) {
            // 已经存在
            url = url + "&" + params;
        } else {
            url = url + "?" + params;
        }
        LogUtils.v("url="+url);
    }

    private void initWebview() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // js可用
        webView.getSettings().setJavaScriptEnabled(true);
        // 是否支持缩放
        webView.getSettings().setSupportZoom(false);
        // 是否启用webview的内置缩放功能
        webView.getSettings().setBuiltInZoomControls(false);
        // 是否支持页面大小适应手机
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        // false表示不允许在webview内访问本地文件
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // 允许缓存
        webView.getSettings().setAppCacheEnabled(true);
        // 启用本地DOM储存
        webView.getSettings().setDomStorageEnabled(true);
        // 去掉垂直滚动条
        webView.setVerticalScrollBarEnabled(false);// 去掉滚动条

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 高优先级

        // 页面如何和硬件进行交互，来进行快速的渲染的。
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // From API 19 the web view draws on a hardware layer; below that it uses a software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // Hides the bar once loading reaches 100, and otherwise shows it with the
                    // current value; the outer null check guards against the bound view being
                    // null.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);// 设置进度值
                    }
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view,
                                        String title) {
                super.onReceivedTitle(view, title);
                // A non-empty caller title always wins. The page title fills in only when none was
                // given, and empty page titles are ignored.
                if (StringUtils.isKong(mytitle)) {
                    if (mtitle != null && !StringUtils.isKong(title)) {
                        mtitle.setText(title);
                    }
                }
            }
        });
    }

    @Override
    public void firstRequest(int n) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_vr_webview;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Back steps through page history first, and closes the activity only when there is no
        // history left.
        if (v == backBtn) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same history handling; with no history, the default key
        // behaviour runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
