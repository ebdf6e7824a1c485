/*
 * Event carrying only a share device type string, null until assigned.
 */
package com.braredex.uhouzzbuy.events;

public class ShareTypeEvent implements IEvent{

    public String shareDeviceType;

}
