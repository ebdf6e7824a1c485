/*
 * Event carrying one int dy, supplied through its constructor.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateFilterLayoutEvent implements IEvent{

    public int dy;

    public UpdateFilterLayoutEvent(int dy) {
        this.dy = dy;
    }
}
