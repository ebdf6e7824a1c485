// Stand-in for LeanCloud's geo point: a latitude/longitude pair.
package com.avos.avoscloud;

public class AVGeoPoint {
    private double latitude;
    private double longitude;

    public AVGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
