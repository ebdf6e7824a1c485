/*
 * Field-less IEvent whose type alone is the message to subscribers.
 */
package com.braredex.uhouzzbuy.events;

public class DoingPopEvent implements IEvent {
}
