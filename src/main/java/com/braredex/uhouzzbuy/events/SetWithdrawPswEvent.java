/*
 * Event class holding no data; only its type is meaningful.
 */
package com.braredex.uhouzzbuy.events;

public class SetWithdrawPswEvent implements IEvent {
    //提现设置密码
}
