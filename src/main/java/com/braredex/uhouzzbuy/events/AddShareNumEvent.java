/*
 * Event with a single public id, set after construction.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :分享计数统计
 */

public class AddShareNumEvent implements IEvent {

    public String id;
}
