package com.braredex.uhouzzbuy.events;

/**
 * Description :登出事件
 */

public class LogoutEvent implements IEvent {
}
