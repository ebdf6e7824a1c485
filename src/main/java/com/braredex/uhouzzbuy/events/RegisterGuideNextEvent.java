/*
 * Event carrying one int targetPosition, zero unless the sender assigns it.
 */
package com.braredex.uhouzzbuy.events;

public class RegisterGuideNextEvent implements IEvent{

    public int targetPosition;

}
