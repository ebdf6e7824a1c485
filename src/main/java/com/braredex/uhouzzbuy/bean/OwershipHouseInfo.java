/*
 * Holds a house's hid, title and string lat/lng; the constructor creates latlng, so it starts out
 * non-null.
 */
package com.braredex.uhouzzbuy.bean;

public class OwershipHouseInfo {
    public LatLng latlng;
    public String hid;
    public String title;

    public OwershipHouseInfo() {
        latlng = new LatLng();
    }

    public class LatLng {
        public String lat;
        public String lng;
    }

}
