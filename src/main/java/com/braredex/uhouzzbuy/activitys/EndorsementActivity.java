/*
 * Shows the page named by the intent's url inside a bridged WebView, with a share button in the
 * title bar. onCreate builds the share content first, then sets up the button, the WebView
 * settings and the single JS handler, and loads the page last. The ShareManager made by setShare
 * serves the button and receives the activity-result, configuration and destroy callbacks. Back
 * presses walk the WebView's history before leaving the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.share.ShareManager;

public class EndorsementActivity extends BaseActivity implements View.OnClickListener{
	public Intent mIntent;
	/**
	 * Filled from the "url" extra in initData; null when that extra is absent.
	 */
	public String url;
	private ShareItem shareItem;
	private ShareManager shareManager;
	@BindView(R.id.webview_endorsement)
	BridgeWebView mWebviewEndorsement;
	@BindView(R.id.rightBtn)
	ImageButton mRightBtn;

	@Override
	public void initData() {
		mIntent = getIntent();
		if (mIntent != null) {
			url = mIntent.getStringExtra("url");
		}
	}

	@Override
	public void firstRequest(int requestType) {

	}

	@Override
	protected int getLayoudId() {
		return R.layout.activity_endorsement;
	}

	@Override
	public void initView() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the button gets its listener, so shareManager exists by the time onClick can
		// use it.
		setShare();
		mRightBtn.setImageResource(R.drawable.share_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setOnClickListener(this);
		WebSettings webSettings = mWebviewEndorsement.getSettings();
		//设置与JS交互的权限
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(false);
		//设置允许JS弹窗
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDisplayZoomControls(false);
		// This later call leaves the wide viewport on, replacing the false set above.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// 注册供网页JS调用的函数
		mWebviewEndorsement.setDefaultHandler(new DefaultHandler());
		// Lets page script close the screen: the handler answers with an empty string first, then
		// finishes.
		mWebviewEndorsement.registerHandler("goHomeFromWebApp", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				function.onCallBack("");
				finish();
			}
		});
		// 加载需要显示的网页
		mWebviewEndorsement.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key closes an open progress dialog.
		this.cancelDialog();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back steps through the web history first and consumes the key; only with no history
			// left does the default handling run.
			if (mWebviewEndorsement.canGoBack()) {
				mWebviewEndorsement.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			} else {
				this.cancelDialog();
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public String getTitleString() {
		return getString(R.string.my_endorsement);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the dialog whenever the screen leaves the foreground.
		this.cancelDialog();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View view) {
		if (view == mRightBtn) {
			shareManager.open();
		}
	}

	/**
	 * 设置分享内容
	 */
	private void setShare() {
		shareItem = new ShareItem();
		shareItem.title = getString(R.string.endorsement_promote);
		// The share text ends with the same address that is used as targetUrl.
		shareItem.shareContent = getString(R.string.endorsement_promote_content)
				+ "https://www.houseapp.example/daiyan?from=app";
		shareItem.targetUrl = "https://www.houseapp.example/daiyan?from=app";
		shareItem.umImage = new UMImage(mActivity, R.drawable.icon_launcher);
		shareManager = new ShareManager(mActivity, shareItem, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The forwarding callbacks check for null because shareManager exists only after setShare
		// has run.
		if (shareManager != null)
			shareManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (shareManager != null)
			shareManager.onConfigurationChanged();
	}

	@Override
	public void onDestroy() {
		// Released before super.onDestroy runs.
		if (shareManager != null) {
			shareManager.onDestroy();
		}
		super.onDestroy();
	}
}
