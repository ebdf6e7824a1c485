/*
 * Empty marker type; every event class here implements it.
 */
package com.braredex.uhouzzbuy.event;

public interface IEvent {

}
