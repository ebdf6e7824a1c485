/*
 * Empty IEvent; posting an instance is the only signal it sends.
 */
package com.braredex.uhouzzbuy.events;

public class GroupsFreshEvent implements IEvent{
}
