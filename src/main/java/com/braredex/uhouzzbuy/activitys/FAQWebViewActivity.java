/*
 * Hosts a help page in a BridgeWebView, with a title bar, an optional share button and an
 * online-service link. initData reads the "url", "isShowShare" and "webTitle" extras. initView
 * then appends user, language and device query parameters to url, configures the WebView and loads
 * the page. The WebChromeClient drives the progress bar and the title, and onClick handles share,
 * back and service taps. onKeyDown makes the hardware back key step back through web history
 * before leaving the screen.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.HashMap;

public class FAQWebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.pic)
    MySimpleDraweeView pic;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.ll_online_service)
    LinearLayout llOnlineService;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.title)
    TextView mtitle;
    @BindView(R.id.previewBtn)
    TextView previewBtn;

    //详情的链接
    private String url;
    /**
     * Fixed title from the Intent; when it is non-empty it overrides the page's own title and is
     * also used as the share title.
     */
    private String webTitle;
    /**
     * 是否显示分享
     */
    private boolean isShowShare;

    /**
     * A new manager is created on each share tap.
     */
    private ShareManager shareManager;
    private ShareItem shareItem;

    private String shareTitle = "";
    private String shareContent ="";

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        if (mIntent!=null){
            // Each extra is read only if present, so an absent extra leaves the field default:
            // null url or webTitle, and false for sharing.
            if (mIntent.hasExtra("url"))url = mIntent.getStringExtra("url");
            if (mIntent.hasExtra("isShowShare"))isShowShare = mIntent.getBooleanExtra("isShowShare",false);
            if (mIntent.hasExtra("webTitle"))webTitle = mIntent.getStringExtra("webTitle");
        }
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public int getLayoudId() {
        return R.layout.activity_faq_webview;
    }

    @Override
    public void firstRequest(int reqStatus) {

    }

    @Override
    public void initView() {
        // The share button is shown and wired only when the Intent asked for it.
        if (isShowShare){
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.share_btn));
            rightBtn.setOnClickListener(this);
        }
        backBtn.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        // initUrl has to run before loadUrl so that the query parameters are part of the loaded
        // address.
        initUrl();
        initWebview();
        webView.loadUrl(url);
    }

    /**
     * Joins the parameters with "&" when url already contains "?", and with "?" otherwise.
     * Example: "/faq" with logged-in user id 42 and isZh set becomes
     * "/faq?u_user=42&language=zh&u_device=andriod&u_from=uhouzzapp". Likewise "/faq?a=1" with no
     * user id becomes "/faq?a=1&language=en&u_device=andriod&u_from=uhouzzapp".
     */
    private void initUrl() {
        //拼接 url
        String u_user = "";
        // u_user is filled only for a logged-in user whose id StringUtils.isKong does not report
        // as empty.
        if (mApp.isLogin()){
            if (!StringUtils.isKong(mApp.mUserInfo.id)){
                u_user = mApp.mUserInfo.id;
            }
        }
        String language = "";
        // The language follows MyConstants.isZh: "zh" when it is set, otherwise "en".
        if (MyConstants.isZh){
            language = "zh";
        }else {
            language = "en";
        }
        String params = "";
        if (!StringUtils.isKong(u_user)){
            params = "u_user="+u_user+"&language="+language+"&u_device=andriod&u_from=uhouzzapp";
        }else {
            params = "language="+language+"&u_device=andriod&u_from=uhouzzapp";
        }
        if (url.contains("?")){
            url = url+"&"+params;
        }else {
            url = url+"?"+params;
        }
        LogUtils.v("url="+url);
    }

    /**
     * Enables JavaScript, DOM storage, the app cache, file access and a wide viewport with zoom
     * turned off, then installs the chrome client.
     */
    private void initWebview() {
        //设置 WebView 并重写 WebChromeClient 一些操作
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webView.getSettings().setJavaScriptEnabled(true);// 启用JS脚本
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//允许从缓存加载并更新
        webView.getSettings().setAllowFileAccess(true);//允许访问文件
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // From API 19 the WebView draws on a hardware layer; older versions use a software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check covers callbacks that arrive after the bound views have been
                // cleared. Progress 100 hides the bar, and any lower value shows it at that
                // progress.
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A webTitle from the Intent wins over the page's title. If both are empty, the
                // current title text is left unchanged.
                if (mtitle!=null && !StringUtils.isKong(webTitle)){
                    mtitle.setText(webTitle);
                }else if (mtitle!=null && !StringUtils.isKong(title)){
                    mtitle.setText(title);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The share uses webTitle, or the app name when that is empty. Its target is the current
        // url, which already includes the appended parameters.
        if (view == rightBtn){//分享
            shareItem = new ShareItem();
            if (!StringUtils.isKong(webTitle)){
                shareItem.title = webTitle;
            }else {
                shareItem.title = getString(R.string.app_name);
            }
            shareItem.targetUrl = url;
            shareItem.shareContent = "示例公寓—租房常见问题";
            shareItem.umImage = new UMImage(mActivity, R.drawable.icon_share);
            shareManager = new ShareManager(mActivity, shareItem, false);
            if (shareItem != null) {
                shareManager.open();
            }
        }else if (view == backBtn){
            // The back button walks back through web history and finishes the activity only when
            // no history is left.
            if (webView.canGoBack()){
                webView.goBack();
            }else {
                finish();
            }
        }else if (view == tv_service){
            // Online service requires a login; otherwise mApp.toLoginView opens the login screen.
            if (mApp.isLogin()) {
                HashMap<String, String> maps = new HashMap<>(10);
                mApp.onlineSupportURL(maps, mActivity);
            } else {
                mApp.toLoginView(this);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open while the WebView still
        // has history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
