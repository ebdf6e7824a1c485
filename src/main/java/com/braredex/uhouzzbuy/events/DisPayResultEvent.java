/*
 * payResult takes one of SUCCESS, FAILD or CANCEL; the no-argument constructor leaves it at 0,
 * which equals SUCCESS.
 */
package com.braredex.uhouzzbuy.events;

public class DisPayResultEvent implements IEvent {
    public static final int SUCCESS = 0;
    public static final int FAILD = 1;
    public static final int CANCEL = 2;

    public int payResult;
    public String message; //支付失败信息

    public DisPayResultEvent() {
    }

    public DisPayResultEvent(int payResult, String message) {
        this.message = message;
        this.payResult = payResult;
    }
}
