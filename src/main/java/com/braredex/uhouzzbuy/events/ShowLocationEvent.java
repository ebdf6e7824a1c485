/*
 * Carries a chosen place between components as an immutable event: the constructor sets all five
 * values once, and the getters only read them.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :显示发布位置: the place picked for a publication, with its coordinates, zip code and
 * region id.
 */

public class ShowLocationEvent implements IEvent {

    private final String address;
    /**
     * Boxed Double, so a place without coordinates can carry null, and unboxing such a value
     * throws NullPointerException.
     */
    private final Double latitude;
    private final Double longitude;
    private final String longName;
    private final String countryId;

    public ShowLocationEvent(String address, Double latitude, Double longitude, String longName, String countryId) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.longName = longName;
        this.countryId = countryId;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getLongName() {
        return longName;
    }

    public String getCountryId() {
        return countryId;
    }
}
