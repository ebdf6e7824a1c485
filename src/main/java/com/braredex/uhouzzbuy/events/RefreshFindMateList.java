/*
 * Empty event class with no fields; only its type distinguishes it.
 */
package com.braredex.uhouzzbuy.events;

public class RefreshFindMateList implements IEvent{

}
