/*
 * Event with one boolean, isShow, passed in through its only constructor.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :有新站内信
 */

public class NewSystemMessageEvent implements IEvent{

    public boolean isShow = false;

    public NewSystemMessageEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
