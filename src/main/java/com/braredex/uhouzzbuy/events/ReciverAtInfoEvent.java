/*
 * Event carrying one atId string, null until the sender sets it.
 */
package com.braredex.uhouzzbuy.events;

public class ReciverAtInfoEvent implements IEvent{

    public String atId;
}
