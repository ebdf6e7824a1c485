/*
 * Event carrying one int, num, set directly by the poster.
 */
package com.braredex.uhouzzbuy.events;

public class FindRoommatePhotoNumEvent implements IEvent{
    public int num;
}
