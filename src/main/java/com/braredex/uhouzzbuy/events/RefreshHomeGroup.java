/*
 * Event carrying a single groupId string, null unless the sender sets it.
 */
package com.braredex.uhouzzbuy.events;

public class RefreshHomeGroup implements IEvent{

    public String groupId;
}
