/*
 * Pay-action event whose constructor sets its payment type tag to "wechat".
 */
package com.braredex.uhouzzbuy.events;

public class PayWeChatEvent extends PayActionEvent implements IEvent {
    public String payType;

    public PayWeChatEvent() {
        payType = "wechat";
    }
}
