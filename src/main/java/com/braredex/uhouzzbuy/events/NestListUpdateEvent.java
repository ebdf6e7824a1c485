package com.braredex.uhouzzbuy.events;

/**
 * Description :窝列表更新状态
 */

public class NestListUpdateEvent implements IEvent{
}
