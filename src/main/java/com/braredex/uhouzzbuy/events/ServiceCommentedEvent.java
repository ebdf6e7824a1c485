/*
 * Empty event class with no fields or constructors of its own.
 */
package com.braredex.uhouzzbuy.events;

public class ServiceCommentedEvent implements IEvent{
    //评论成功后通知订单列表刷新
}
