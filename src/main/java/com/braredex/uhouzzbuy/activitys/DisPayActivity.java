/*
 * Starts a payment described by the launching intent and turns its outcome into a toast, a
 * callback and a closed screen. initData reads the payment number, method and currency extra, then
 * hands them to DisPayUtil.startPay with a code chosen from the method name. onActivityResult
 * turns the returned "pay_result" string into a DisPayResultEvent and posts it on the default
 * EventBus. onEventMainThread takes that event, calls the application's payCallback on success,
 * shows the message and finishes.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.DisPayResultEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.utils.DisPayUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付界面
 */
public class DisPayActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // These defaults only matter when there is no intent; if an extra is missing,
        // getStringExtra returns null and replaces them.
        String payment_no = "";
        String payment_method = "";
        String extra_data = "";
        if (intent != null) {
            payment_no = intent.getStringExtra("pay_no");
            payment_method = intent.getStringExtra("method_param");
            extra_data = intent.getStringExtra("foreign_currency");
            // Method names are matched exactly and case-sensitively, and each group of provider
            // aliases shares one code. A name outside every branch starts no payment and leaves
            // the screen open.
            if ("Alipay".equals(payment_method) || "Citcon.alipay".equals(payment_method) ||
                    "Transfereasy.alipay".equals(payment_method)) {
                DisPayUtil.startPay(2, 2, mActivity, payment_no, payment_method, extra_data);
            } else if ("Wechat".equals(payment_method) || "Citcon.wechatpay".equals(payment_method) ||
                    "Transfereasy.wechat".equals(payment_method)) {
                DisPayUtil.startPay(1, 2, mActivity, payment_no, payment_method, extra_data);
            } else if ("Worldpay".equals(payment_method)) {
                DisPayUtil.startPay(4, 2, mActivity, payment_no, payment_method, extra_data);
            } else if ("Union".equals(payment_method)) {
                DisPayUtil.startPay(3, 2, mActivity, payment_no, payment_method, extra_data);
            } else if ("Paypal".equals(payment_method)) {
                DisPayUtil.startPay(5, 2, mActivity, payment_no, payment_method, extra_data);
            }
        }
    }


    /**
     * onActivityResult 获得支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (data == null) {
            // With no returned Intent, no event is posted, so nothing in this class finishes the
            // screen.
            return;
        }
        /**
         * Result中包含支付结果信息
         * payResult: 0 支付成功, 1 支付失败, 2 取消支付
         */
        String result = data.getExtras().getString("pay_result");
        DisPayResultEvent payResultEvent = new DisPayResultEvent();
        if (result.equalsIgnoreCase("success")) {
            // A success without a "result_data" extra sets neither field here, so the posted event
            // keeps DisPayResultEvent's own defaults.
            if (data.hasExtra("result_data")) {
                payResultEvent.message = getString(R.string.pay_success);
                payResultEvent.payResult = 0;
            }
        } else if (result.equalsIgnoreCase("fail")) {
            payResultEvent.message = getString(R.string.pay_failed);
            payResultEvent.payResult = 1;
        } else if (result.equalsIgnoreCase("cancel")) {
            payResultEvent.message = getString(R.string.pay_cancel);
            payResultEvent.payResult = 2;
        } else {
            // Any other value, an empty string included, gets the JSON-error message and counts as
            // a failure (payResult 1).
            payResultEvent.message = getString(R.string.json_error);
            payResultEvent.payResult = 1;
        }
        // Posting hands the result to onEventMainThread subscribers, which EventBus runs on the
        // main thread.
        EventBus.getDefault().post(payResultEvent);
    }


    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof DisPayResultEvent) {
            DisPayResultEvent payResultEvent = (DisPayResultEvent) event;
            // Only payResult 0 invokes payCallback, with an empty map; failure and cancel only
            // show their message.
            if (payResultEvent.payResult == 0) {
                Map<String, String> map = new HashMap<String, String>();
                ZZApplication.getInstance().payCallback.invoke(map);
            }
            Toast.makeText(mActivity, payResultEvent.message, Toast.LENGTH_SHORT).show();
            // Every payment event that reaches here closes the screen after the toast, whatever
            // its result.
            finish();
        }
    }


    @Override
    public void firstRequest(int retryCount) {

    }

    @Override
    public int getLayoudId() {
        return R.layout.activity_pay_dis;
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public void initView() {

    }

}
