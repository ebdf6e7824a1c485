/*
 * Event with no fields; receivers react to its type alone.
 */
package com.braredex.uhouzzbuy.event;

/**
 * describe:theGradationLoginActivity刷新Fragment事件
 */

public class FinishHouseToLoginEvent implements IEvent {
    public FinishHouseToLoginEvent() {
    }
}
