/*
 * Event holding one id string, assigned after construction.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :图钉点赞更新
 */

public class DiaryLikeEvent implements IEvent {

    public String id;
}
