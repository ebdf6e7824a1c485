/*
 * Event carrying only an int index_count, which is zero unless set.
 */
package com.braredex.uhouzzbuy.events;

public class PhotoDialogEvent implements IEvent{

    public int index_count;
}
