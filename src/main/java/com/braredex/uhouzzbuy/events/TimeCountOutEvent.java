/*
 * No-field event class; an instance carries only its type.
 */
package com.braredex.uhouzzbuy.events;

public class TimeCountOutEvent implements IEvent{
}
