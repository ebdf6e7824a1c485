/*
 * Shows a web page, passed in by the launching Intent, inside a bridge WebView, with a share
 * button in the title bar. initData reads url, title and remark from the Intent. initView turns
 * them into a ShareItem and a ShareManager, so initData must run first. firstRequest installs the
 * WebView clients and settings, then loads url. The page's reported title replaces the share
 * title, tel: links open a phone dialog, downloads go to an external viewer, and load errors
 * switch to the network-error state. Back presses walk the WebView history before leaving, and
 * lifecycle callbacks are passed on to the ShareManager.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.utils.MyWebViewClient;
import com.braredex.uhouzzbuy.share.ShareManager;

public class MainApartmentOrderProcessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.webView1)
    BridgeWebView webview;

    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    /**
     * Shadows the inherited title field, which is why onReceivedTitle reaches the title view
     * through MainApartmentOrderProcessActivity.super.title.
     */
    public String title;
    public String icon_pic;
    public String remark;
    public String url;

    private ShareManager shareManager;
    private ShareItem shareItem;
    /**
     * True until the first progress report above 15 reveals the content; firstRequest sets it back
     * to true so each new load reveals the page once.
     */
    boolean needShowData = true;
    public Intent mIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
        mIntent = getIntent();
        // Missing extras leave these fields null. initView then falls back to app_name for the
        // share title and text, while url stays null.
        if (mIntent != null) {
            url = mIntent.getStringExtra("url");
            title = mIntent.getStringExtra("title");
            remark = mIntent.getStringExtra("remark");
        }
    }

    @Override
    public void initView() {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.share_btn));
        rightBtn.setOnClickListener(this);
        // Title and share text default to the app name and are replaced only by a non-empty Intent
        // value; title "" keeps app_name, title "A" gives "A".
        shareItem = new ShareItem();
        shareItem.title = getString(R.string.app_name);
        if (!TextUtils.isEmpty(title)) {
            shareItem.title = title;
        }
        shareItem.targetUrl = url;
        shareItem.shareContent = getString(R.string.app_name);
        if (!TextUtils.isEmpty(remark)) {
            shareItem.shareContent = remark;
        }
        shareItem.umImage = new UMImage(mActivity, R.drawable.icon_share);
        // Built from the filled ShareItem. onClick, onDestroy, onActivityResult and
        // onConfigurationChanged all call this instance, so they rely on initView having run.
        shareManager = new ShareManager(mActivity, shareItem, false);

    }

    @Override

    public void firstRequest(final int mState) {
        // The loading state stays until the progress callback calls showData(1) or a load error
        // calls showNetError.
        showLoading(FIRST);
        needShowData = true;
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reveals the content early and once, when loading passes 15 percent: progress
                // reports 10, 40 and 100 call showData only at 40.
                if (newProgress > 15 && needShowData) {
                    needShowData = false;
                    showData(1);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String lTitle) {
                super.onReceivedTitle(view, lTitle);
                // getTitleString returns an empty string in this class, so the first test always
                // passes and the page title fills the title view whenever that view exists.
                if (TextUtils.isEmpty(MainApartmentOrderProcessActivity.this.getTitleString()) && MainApartmentOrderProcessActivity.super.title != null) {
                    MainApartmentOrderProcessActivity.super.title.setText(lTitle);
                }
                // The page title overrides the Intent title for sharing, even when the page title
                // is empty.
                shareItem.title = lTitle;
            }
        });

        webview.setWebViewClient(new MyWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are never loaded in the WebView. Returning true consumes them, and
                // the number after the prefix goes to the phone dialog: "tel:123" becomes "123".
                if (url.startsWith("tel:")) {
                    mApp.showPhoneDialog(mActivity, url.replace("tel:", ""));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Uses the state that was passed to firstRequest, so a failure during a FIRST load
                // shows the FIRST-state network error.
                showNetError(mState);
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });
        // 设置WebView属性，能够执行Javascript脚本
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Hardware acceleration is enabled for the window. The WebView layer below is hardware
        // only from API 19 and software on older versions.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (Build.VERSION.SDK_INT >= 19) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The WebView does not save downloads itself; the URL goes to whichever app
                // handles ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this download URL; it is ignored.
                }
            }
        });
        // Loaded last, after every client and setting above is in place, so the first callbacks
        // already go through them.
        webview.loadUrl(url);
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_ad_detail;
    }

    @Override
    public void onClick(View v) {
        if (shareItem != null) {
            shareManager.open();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history. Only when the WebView has no earlier page
        // does the key reach the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the share manager and before super.onDestroy, and must
        // not be used afterwards.
        webview.destroy();
        shareManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        shareManager.onConfigurationChanged();
    }
}
