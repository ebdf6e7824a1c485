/*
 * Pay-action event whose constructor sets its payment type tag to "transfereasy.alipay".
 */
package com.braredex.uhouzzbuy.events;

public class PayAlipayTransfereasyEvent extends PayActionEvent implements IEvent{
    public String payType;

    public PayAlipayTransfereasyEvent() {
        this.payType = "transfereasy.alipay";
    }

}
