/*
 * Event with a code and a type; the no-argument constructor leaves code at -1 and type empty.
 */
package com.braredex.uhouzzbuy.events;

public class BangDingEvent implements IEvent {

    public BangDingEvent() {
    }


    public BangDingEvent(int code, String type) {
        this.code = code;
        this.type = type;
    }

    public int code = -1;
    public String type = "";
}
