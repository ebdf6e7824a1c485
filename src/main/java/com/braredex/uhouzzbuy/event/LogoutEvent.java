/*
 * Event with no fields; Home, Estate and Mine fragments reload on it.
 */
package com.braredex.uhouzzbuy.event;

/**
 * describe:登出事件
 */

public class LogoutEvent implements IEvent {
    public LogoutEvent() {
    }
}
