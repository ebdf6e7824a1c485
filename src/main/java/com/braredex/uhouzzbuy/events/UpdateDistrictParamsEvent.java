/*
 * Event pairing a district string with a districtName string; the two-argument constructor sets
 * both.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateDistrictParamsEvent implements IEvent{

    /**
     * Leaves both district and districtName null.
     */
    public UpdateDistrictParamsEvent() {
    }

    public String district;
    public String districtName;

    public UpdateDistrictParamsEvent(String district, String districtName) {
        this.district = district;
        this.districtName = districtName;
    }
}
