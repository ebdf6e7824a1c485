/*
 * Field-less marker event; subscribers react to its type alone.
 */
package com.braredex.uhouzzbuy.events;

public class FindRoommateFinishEvent implements IEvent {
}
