/*
 * Event carrying one int position, set after construction.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :大图删除父item
 */

public class BigPhotoDeleteEvent implements IEvent {

    public int position;
}
