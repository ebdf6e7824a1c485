/*
 * Pay-action event whose constructor sets its payment type tag to "unionpay".
 */
package com.braredex.uhouzzbuy.events;

public class PayUnionPayEvent extends PayActionEvent implements IEvent{
    public String payType;

    public PayUnionPayEvent() {
        this.payType = "unionpay";
    }

}
