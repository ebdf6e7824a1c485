/*
 * Marker-style event with no data; its class is the whole message.
 */
package com.braredex.uhouzzbuy.events;

public class RefreshMyVoucherEvent implements IEvent{

}
