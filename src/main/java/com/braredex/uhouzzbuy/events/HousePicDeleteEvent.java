package com.braredex.uhouzzbuy.events;

/**
 * Description :加房源 删除图片
 */

public class HousePicDeleteEvent implements IEvent{
}
