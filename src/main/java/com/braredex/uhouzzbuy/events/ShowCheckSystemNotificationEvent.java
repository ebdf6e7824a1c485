/*
 * Event type with no members; its class alone conveys the signal.
 */
package com.braredex.uhouzzbuy.events;

public class ShowCheckSystemNotificationEvent implements IEvent{
    //通知查看通知中心系统消息
}
