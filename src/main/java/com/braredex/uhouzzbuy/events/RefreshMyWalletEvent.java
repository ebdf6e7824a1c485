/*
 * Event type without fields, so instances carry no payload at all.
 */
package com.braredex.uhouzzbuy.events;

public class RefreshMyWalletEvent implements IEvent{

}
