/*
 * Pay-action event holding a buy type, state, pay type and Activity, none of them preset.
 */
package com.braredex.uhouzzbuy.events;

import android.app.Activity;

public class PayWorldResultEvent extends PayActionEvent implements IEvent{
    public String buyType;
    public String state;
    public String payType;
    public Activity mActivity;

}
