/*
 * Event with no fields, posted after each page selection in the picture pager.
 */
package com.braredex.uhouzzbuy.event;

/**
 * describe:停止翻页暂停视频事件
 */

public class PauseVideoEvent implements IEvent {
    public PauseVideoEvent() {
    }
}
