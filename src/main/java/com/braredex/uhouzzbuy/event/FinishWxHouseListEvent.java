/*
 * Event with no fields; receivers act on its type alone.
 */
package com.braredex.uhouzzbuy.event;

/**
 * describe: 关闭WXHouseListActivity的事件
 */

public class FinishWxHouseListEvent implements IEvent {
    public FinishWxHouseListEvent() {
    }
}
