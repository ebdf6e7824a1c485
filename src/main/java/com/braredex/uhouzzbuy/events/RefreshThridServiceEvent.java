/*
 * No-field event type whose meaning comes solely from its class.
 */
package com.braredex.uhouzzbuy.events;

public class RefreshThridServiceEvent implements IEvent{



}
