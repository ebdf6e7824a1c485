/*
 * Event with one boolean, isShow, supplied through its only constructor.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :日记 新数据
 */

public class DiaryNewDataEvent implements IEvent {

    public boolean isShow = false;

    public DiaryNewDataEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
