/*
 * Pay-action event whose constructor sets its payment type tag to "transfereasy.wechat".
 */
package com.braredex.uhouzzbuy.events;

public class PayWechatTransfereasyEvent extends PayActionEvent implements IEvent {

    public String payType;

    public PayWechatTransfereasyEvent() {
        payType = "transfereasy.wechat";
    }
}
