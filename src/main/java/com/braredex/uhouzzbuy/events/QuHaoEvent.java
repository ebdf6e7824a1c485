/*
 * Event pairing an int type with one QuHaoData list entry, both unset by default.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.QuHaoData;

public class QuHaoEvent implements IEvent{
    public int type;
    public QuHaoData.ListEntity listEntity;
}
