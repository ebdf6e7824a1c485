/*
 * Base class for payment events that holds order data and the Activity; the two alipay subclasses
 * here add payType and IEvent.
 */
package com.braredex.uhouzzbuy.events;

import android.app.Activity;

import com.braredex.uhouzzbuy.model.WodeYueResult;

public class PayActionEvent {
    public WodeYueResult wodeYueResult;
    public String orderType;
    public String payId;
    public Activity mActivity;

}
