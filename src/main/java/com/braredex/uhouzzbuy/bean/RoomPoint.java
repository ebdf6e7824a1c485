/*
 * Holds a single lat/lng coordinate pair as doubles.
 */
package com.braredex.uhouzzbuy.bean;

public class RoomPoint {
    public double lat;
    public double lng;
}
