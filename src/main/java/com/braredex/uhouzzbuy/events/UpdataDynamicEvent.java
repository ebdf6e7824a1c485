/*
 * Empty event class with no payload to populate before sending.
 */
package com.braredex.uhouzzbuy.events;

public class UpdataDynamicEvent implements IEvent {


}
