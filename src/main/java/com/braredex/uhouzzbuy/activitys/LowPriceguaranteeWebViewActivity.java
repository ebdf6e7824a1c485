/*
 * Shows a lower-price guarantee web page inside a BridgeWebView and lets the user share it or step
 * back through its history. initData reads the page address and a type code from the launching
 * intent. initView then configures the web view, appends the logged-in user's id and a device tag
 * as query parameters, picks the share text by type code, sets cookies through the application
 * object and loads the page. Progress and page title flow from the web view's chrome client into
 * the progress bar and title text. The share button builds a ShareItem from the final url, and
 * both back paths walk web history before closing.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * 更低价格保障，webview页面
 */
public class LowPriceguaranteeWebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView mtitle;

    /**
     * Page address from the intent extra; initView rewrites it with appended parameters, and the
     * shared link uses that rewritten form.
     */
    private String url;
    /**
     * Type code from the intent; only "4" and "3" select share text, and any other value, or none,
     * leaves shareContent empty.
     */
    private String typeid;
    private String shareTitle = "";
    private String shareContent = "";
    private  ShareItem shareItem;
    private ShareManager shareManager;

    /**
     * Extras missing from the intent leave url and typeid null; initView depends on this having
     * run first.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("url"))
                url = intent.getStringExtra("url");
            if (intent.hasExtra("typeid"))
                typeid = intent.getStringExtra("typeid");
        }
    }

    @Override
    public void initView() {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.share_btn));
        rightBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        initWebview();
        // u_id stays empty unless a user is logged in and StringUtils.isKong does not flag their
        // id, so guests get only the device parameter.
        String u_id = "";
        if ((ZZApplication.getInstance().isLogin() && !StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id))) {
            u_id = ZZApplication.getInstance().mUserInfo.id;
        }
        // Parameters are joined with "&", so url is expected to already carry a query string; for
        // example "page?a=1" with user id 42 becomes "page?a=1&u_user=42&u_device=andriod".
        if (!StringUtils.isKong(u_id)) {
            url = url + "&u_user=" + u_id + "&u_device=andriod";
        } else {
            url = url + "&u_device=andriod";
        }
        shareTitle = "更低价格保障";
        if ("4".equals(typeid)) {
            shareContent = "如果您在其他第三方海外买房平台上，找到同一房源的价格更低，您可以通过我们平台预订，我们会同步提供您相同的价格。";
        } else if ("3".equals(typeid)) {
            shareContent = "如果您在其他学生公寓平台预订，找到同一家公寓且具有更低的价格，您可以通过我们平台预订，我们会同步提供您相同的低价；此保障适用于团体订房，奖励和“邀请有礼”等活动。";
        }
        LogUtils.v("url="+url);
        // Cookies are set before loadUrl so that the first request already carries them.
        mApp.setCookies(mActivity);
        webView.loadUrl(url);
    }

    /**
     * Turns on JavaScript, DOM storage and the app cache, disables zoom, and fits wide pages to
     * the screen width. initView calls this before loading so that these settings apply to the
     * first page.
     */
    private void initWebview() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Checked for null because the web view can report progress after the bound fields
                // have been cleared.
                if (progressBar != null) {
                    // At 100 the bar is hidden; any lower value shows it and updates its level, so
                    // a reload or a new page brings it back.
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
                // Empty titles are ignored, so the previous title stays visible.
                if (mtitle != null && !StringUtils.isKong(title))
                    mtitle.setText(title);
            }
        });

    }

    @Override
    public void firstRequest(int whichRequest) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_rent_apply_webview;
    }

    @Override
    public String getTitleString() {

        return "";
    }

    /**
     * The share branch builds a fresh ShareItem on every tap, so it reflects the current url and
     * share text; the image is a fixed drawable.
     */
    @Override
    public void onClick(View v) {
        if (v == rightBtn) {
            shareItem = new ShareItem();
            if (!StringUtils.isKong(shareTitle)) {
                shareItem.title = shareTitle;
            } else {
                shareItem.title = getString(R.string.app_name);
            }
            shareItem.targetUrl = url;
            shareItem.shareContent = shareContent;
            shareItem.umImage = new UMImage(mActivity,R.drawable.icon_share_lower_price);
            shareManager = new ShareManager(mActivity, shareItem, false);
            if (shareItem != null)
                shareManager.open();

        } else if (v == backBtn) {
            // Back steps through web history first and finishes the activity only when there is
            // nothing left to go back to.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the on-screen back button; returning true consumes the key
        // so the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
