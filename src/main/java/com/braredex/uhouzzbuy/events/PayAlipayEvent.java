/*
 * Adds IEvent and a payType that defaults to alipay to PayActionEvent.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :支付宝支付
 */

public class PayAlipayEvent extends PayActionEvent implements IEvent {
    public String payType = "alipay";
}
