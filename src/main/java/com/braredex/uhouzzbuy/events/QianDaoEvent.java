/*
 * Event carrying one boolean isShow flag, supplied through its constructor.
 */
package com.braredex.uhouzzbuy.events;

public class QianDaoEvent implements IEvent{

    public boolean isShow;

    public QianDaoEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
