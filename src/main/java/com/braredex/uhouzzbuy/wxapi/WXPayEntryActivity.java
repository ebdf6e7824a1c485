/*
 * Handles responses delivered through the WeChat open SDK: it shows the outcome, posts it as a
 * DisPayResultEvent and closes. onCreate and onNewIntent both pass the current intent to the
 * IWXAPI, which calls back onResp. onResp turns the response type and errCode into a message
 * string and a payResult code: 0 for success, 1 for failure and 2 for cancel. It then posts the
 * event through mEventBus and finishes. The layout and the title come from overrides of
 * BaseActivity hooks.
 */
package com.braredex.uhouzzbuy.wxapi;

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
import com.braredex.uhouzzbuy.events.DisPayResultEvent;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {


    public static String type = "";


    /**
     * 接口
     */
    private IWXAPI api;
    @BindView(R.id.wx_zhifu_icon)
    ImageView wxZhifuIcon;
    @BindView(R.id.wx_zhifu_txt)
    TextView wxZhifuTxt;


    @Override
    protected int getLayoudId() {
        return R.layout.pay_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api must be created here before handleIntent is called, because onNewIntent uses this
        // same field.
        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), MyConstants.wxAppKey);
        //  获得的intent传递给IWXAPI方法handleIntent(Intent intent, IWXAPIEventHandler handler)
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent instead of the one that
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //请求回调
    @Override
    public void onReq(BaseReq req) {
    }


    /**
     * 监听微信回调
     */
    @Override
    public void onResp(BaseResp resp) {
        DisPayResultEvent disPayResultEvent = new DisPayResultEvent();

        // errCode is examined only when the response type is 5. Any other type is reported as a
        // failure with payResult 1.
        if (resp.getType() == 5) {
            // Worked mapping: errCode 0 gives pay_success and 0, -1 gives pay_failed and 1, -2
            // gives pay_cancel and 2. For type 5, any other errCode sets no text, message or
            // payResult, yet the event is still posted.
            if (resp.errCode == 0) {
                wxZhifuTxt.setText(mActivity.getString(R.string.pay_success));
                disPayResultEvent.message = getString(R.string.pay_success);
                disPayResultEvent.payResult = 0;
            } else if (resp.errCode == -1) {
                wxZhifuTxt.setText(mActivity.getString(R.string.pay_failed));
                disPayResultEvent.message = getString(R.string.pay_failed);
                disPayResultEvent.payResult = 1;
            } else if (resp.errCode == -2) {
                wxZhifuTxt.setText(mActivity.getString(R.string.pay_cancel));
                disPayResultEvent.message = getString(R.string.pay_cancel);
                disPayResultEvent.payResult = 2;
            }
        } else {
            wxZhifuTxt.setText(mActivity.getString(R.string.pay_failed));
            disPayResultEvent.message = getString(R.string.pay_failed);
            disPayResultEvent.payResult = 1;
        }

        // The event is posted first and the activity finishes in the same callback, so subscribers
        // learn the result whichever branch ran.
        mEventBus.post(disPayResultEvent);
        finish();

    }

    @Override
    public String getTitleString() {
        return getString(R.string.payment_result);
    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void firstRequest(int d) {


    }

    @Override
    public void initView() {
        // Looks the two views up directly, replacing whatever the binding assigned. onResp writes
        // to wxZhifuTxt, so this lookup must have run before a response arrives.
        wxZhifuIcon = findViewById(R.id.wx_zhifu_icon);
        wxZhifuTxt = findViewById(R.id.wx_zhifu_txt);

    }
}
