package com.braredex.uhouzzbuy.events;

/**
 * Description : 填写评价页面
 */

public class HousingEvalutedEvent implements IEvent {
}
