/*
 * Carries a photo list and a photo-size list, both starting empty rather than null, plus an int
 * count.
 */
package com.braredex.uhouzzbuy.events;

import java.util.LinkedList;

public class PhotoDeleteEvent implements IEvent{
    public LinkedList<String> photoList = new LinkedList<>();
    public LinkedList<String> photoSizeList = new LinkedList<>();
    public int index_count;
}
