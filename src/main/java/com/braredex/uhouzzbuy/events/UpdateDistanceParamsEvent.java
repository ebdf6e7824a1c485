/*
 * Event pairing a distance string with a distanceName string, both supplied through its
 * constructor.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateDistanceParamsEvent implements IEvent{

    public String distance;
    public String distanceName;

    public UpdateDistanceParamsEvent(String distance, String distanceName) {
        this.distance = distance;
        this.distanceName = distanceName;
    }
}
