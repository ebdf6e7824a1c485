/*
 * Event wrapping the one msg string that is passed to its constructor.
 */
package com.braredex.uhouzzbuy.events;

public class WpMsgResultEvent implements IEvent{

    public WpMsgResultEvent(String msg) {
        this.msg = msg;
    }
    public String msg;
}
