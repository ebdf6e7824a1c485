/*
 * Shows and reports the result of a WeChat Pay request. The OpenSDK delivers the response to
 * onResp through handleIntent, called from onCreate and again from onNewIntent. onResp turns it
 * into a PayResultEvent with a status string, sets the result text and finishes. Incoming requests
 * are ignored.
 */
package com.privotro.uhouzz.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.PayResultEvent;

public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler, View.OnClickListener {

	private IWXAPI api;
	/**
	 * Public and static, so the last assigned value lives for the whole process and is copied into
	 * every PayResultEvent. It starts empty.
	 */
	public static String type = "";

	@BindView(R.id.wx_zhifu_icon)
	ImageView wxZhifuIcon;
	@BindView(R.id.wx_zhifu_txt)
	TextView wxZhifuTxt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(getApplicationContext(), MyConstants.wxAppKey);

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		//类型5为微信支付请求的结果
		if (resp.getType() == 5) {
			if (resp.errCode == 0) {
				wxZhifuTxt.setText(mActivity.getString(R.string.pay_success));
				mEventBus.post(new PayResultEvent(type, "0", "wechat"));
			} else if (resp.errCode == -2) {
				wxZhifuTxt.setText(mActivity.getString(R.string.pay_failed));
				mEventBus.post(new PayResultEvent(type, "2", "wechat"));
			} else {
				wxZhifuTxt.setText(mActivity.getString(R.string.pay_failed));
				mEventBus.post(new PayResultEvent(type, "1", "wechat"));
			}
			finish();
		} else {
			wxZhifuTxt.setText(mActivity.getString(R.string.pay_failed));
			mEventBus.post(new PayResultEvent(type, "1", "wechat"));
			finish();
		}
	}

	@Override
	protected int getLayoudId() {
		return R.layout.pay_result;
	}

	@Override
	public String getTitleString() {
		return getString(R.string.payment_result);
	}

	@Override
	public void initView() {
		// Looks up the same ids that WXPayEntryActivity_ViewBinding binds to these fields.
		wxZhifuIcon = (ImageView) findViewById(R.id.wx_zhifu_icon);
		wxZhifuTxt = (TextView) findViewById(R.id.wx_zhifu_txt);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void firstRequest(int requestCode) {

	}

}
