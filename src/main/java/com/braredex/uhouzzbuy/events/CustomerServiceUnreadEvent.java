package com.braredex.uhouzzbuy.events;

/**
 * Description :客服未读消息数
 */

public class CustomerServiceUnreadEvent implements IEvent{
}
