package com.braredex.uhouzzbuy.events;

/**
 * Description : 找室友状态变更
 */

public class FindRoommateStatusEvent implements IEvent {
}
