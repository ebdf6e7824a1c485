package com.braredex.uhouzzbuy.events;

/**
 * Description :finish 列表页面
 */

public class FinishWxHouseListEvent implements IEvent {
}
