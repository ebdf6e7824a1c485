/*
 * Field-less event type; any instance conveys the same signal.
 */
package com.braredex.uhouzzbuy.events;

public class UpdataGroupsEvent implements IEvent{


}
