/*
 * Event type with no members, so its class alone identifies it.
 */
package com.braredex.uhouzzbuy.events;

public class ToLoginEvent implements IEvent{

    //跳转到登陆页面
}
