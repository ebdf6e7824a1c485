package com.avoscloud.leanchatlib.event;

/**
 * A location picked on the map, to be sent in the open chat.
 */
public class SendLocationEvent {
    public double latitude;
    public double longitude;
    public String title;

    public SendLocationEvent(double latitude, double longitude, String title) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }
}
