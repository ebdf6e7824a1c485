/*
 * Empty event class carrying no payload, identified only by type.
 */
package com.braredex.uhouzzbuy.events;

public class ShenFenYanZhenEvent implements IEvent{
    //身份验证成功后通知装修担保激活按钮
}
