/*
 * Empty event class; holding no state, any instance is interchangeable.
 */
package com.braredex.uhouzzbuy.events;

public class RefreshOrderMsgListEvent implements IEvent{

}
