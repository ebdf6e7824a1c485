package com.braredex.uhouzzbuy.events;

/**
 * Description :找室友点赞 更新数据
 */

public class FindRoommateLikeEvent implements IEvent{
    /**
     * Id of the roommate post whose like state changed.
     */
    public String id;
}
