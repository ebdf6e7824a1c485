package com.braredex.uhouzzbuy.events;

/**
 * Description : 跳转到找室友输入期望租金
 */

public class FindRoommateNextStepEvent implements IEvent {
}
