/*
 * Field-less event class; receivers can distinguish it only by type.
 */
package com.braredex.uhouzzbuy.events;

public class ShowCityHistoryHotEvent implements IEvent{
}
