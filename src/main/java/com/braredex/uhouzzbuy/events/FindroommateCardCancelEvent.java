package com.braredex.uhouzzbuy.events;

/**
 * Description : 卡片 取消
 */

public class FindroommateCardCancelEvent implements IEvent{
}
