/*
 * Stand-in payment dispatcher for the Weex pay screen (DisPayActivity). The payment SDKs behind it
 * (Alipay, WeChat Pay, Worldpay, Paypal; UnionPay through its own stand-in) are billing services
 * that are not rebuilt: no payment is ever made, every request answers unpaid (cancelled).
 */
package com.braredex.uhouzzbuy.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.DisPayResultEvent;
import com.unionpay.UPPayAssistEx;

import de.greenrobot.event.EventBus;

/**
 * Hands a Weex payment to the SDK of its channel. The result reaches the paying activity either
 * through its onActivityResult ("pay_result" extra) or as a DisPayResultEvent.
 */
public class DisPayUtil {

    /**
     * @param payType       the channel: 1 WeChat, 2 Alipay, 3 Union, 4 Worldpay, 5 Paypal
     * @param from          where the payment starts (2 is the Weex pay screen)
     * @param activity      the paying activity
     * @param paymentNo     the payment number from the order
     * @param paymentMethod the method name the page chose (e.g. "Citcon.alipay")
     * @param extraData     the foreign currency extra, passed through
     */
    public static void startPay(int payType, int from, final Activity activity, String paymentNo,
                                String paymentMethod, String extraData) {
        LogUtils.v("startPay type=" + payType + " from=" + from + " no=" + paymentNo
                + " method=" + paymentMethod + " extra=" + extraData);
        if (payType == 3) {
            // The UnionPay plugin answers the activity's onActivityResult itself.
            UPPayAssistEx.startPay(activity, null, null, paymentNo, "00");
            return;
        }
        // No payment SDK is present for the other channels: the payment stays unpaid.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DisPayResultEvent(DisPayResultEvent.CANCEL,
                        activity.getString(R.string.pay_cancel)));
            }
        });
    }
}
