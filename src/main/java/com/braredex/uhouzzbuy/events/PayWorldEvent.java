/*
 * Pay-action event preset to payment type "worldpay", also carrying an Activity, a pay id and an
 * order type.
 */
package com.braredex.uhouzzbuy.events;

import android.app.Activity;

public class PayWorldEvent extends PayActionEvent implements IEvent{

    public Activity mActivity;
    public String payType;
    public String payId;
    public String orderType;

    public PayWorldEvent() {
        payType = "worldpay";
    }
}
