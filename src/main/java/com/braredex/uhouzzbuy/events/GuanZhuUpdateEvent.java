package com.braredex.uhouzzbuy.events;

/**
 * Description :关注更新
 */

public class GuanZhuUpdateEvent implements IEvent{
}
