/*
 * Pay-action event whose constructor sets its payment type tag to "paypal".
 */
package com.braredex.uhouzzbuy.events;

public class PayPalEvent extends PayActionEvent implements IEvent{
    public String payType;

    public PayPalEvent() {
        this.payType = "paypal";
    }

}
