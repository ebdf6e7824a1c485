/*
 * Event carrying share type, share id, share device type and an item position.
 */
package com.braredex.uhouzzbuy.events;

public class ShareInforEvent implements IEvent{

    public String shareType;
    public String shareId;//MID或是VID
    public String shareDeviceType;
    public int itemPosition;
}
