/*
 * PayActionEvent that is also an IEvent, with payType preset to alipay.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :Citcon 支付宝支付
 */

public class PayAlipayCitconEvent extends PayActionEvent implements IEvent {

    public String payType = "alipay";
}
