/*
 * Holds a title, price, hid and lat/lng coordinates, all kept as strings.
 */
package com.braredex.uhouzzbuy.bean;

public class HouseInfoBean {
    
    public String title;
    public String price;
    public String hid;
    public String lat;
    public String lng;
}
