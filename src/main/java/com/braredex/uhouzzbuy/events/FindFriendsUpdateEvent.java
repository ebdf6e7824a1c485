package com.braredex.uhouzzbuy.events;

/**
 * Description :找好友 更新数据
 */

public class FindFriendsUpdateEvent implements IEvent{
}
