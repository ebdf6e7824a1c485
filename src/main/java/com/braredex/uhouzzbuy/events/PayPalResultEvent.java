/*
 * Data holder for a payment result: a state string, pay and buy types, and an Activity.
 */
package com.braredex.uhouzzbuy.events;

import android.app.Activity;

public class PayPalResultEvent implements IEvent{


    public String state;
    public String payType;
    public String buyType;
    public Activity mActivity;
}
