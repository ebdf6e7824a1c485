/*
 * Event holding a single id string, null until the poster sets it.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :窝点赞
 */

public class NestLikeEvent implements IEvent{

    public String id;
}
