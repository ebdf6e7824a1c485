/*
 * Event carrying a single int position, zero unless the sender sets it.
 */
package com.braredex.uhouzzbuy.events;

public class ReViewFindRoomMateEvent implements IEvent{
    public int position;
}
