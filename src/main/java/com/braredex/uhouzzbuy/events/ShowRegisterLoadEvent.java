/*
 * Empty event type with no state to set before sending.
 */
package com.braredex.uhouzzbuy.events;

public class ShowRegisterLoadEvent implements IEvent{
    //显示注册的加载动画
}
