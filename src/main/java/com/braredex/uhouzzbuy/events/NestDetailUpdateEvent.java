package com.braredex.uhouzzbuy.events;

/**
 * Description :窝详情更新
 */

public class NestDetailUpdateEvent implements IEvent{
}
