/*
 * Result payload with an untyped obj, an int what, two type strings and the Activity, all set
 * after construction.
 */
package com.braredex.uhouzzbuy.events;

import android.app.Activity;

/**
 * Description : 支付结果
 */

public class PayAlipayResultEvent implements IEvent{

    public Object obj;
    public int what;
    public String payType;
    public String buyType;
    public Activity mActivity;
}
