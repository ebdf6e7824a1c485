/*
 * Holds a station name and its distance as a double.
 */
package com.braredex.uhouzzbuy.bean;

public class SubwayStationBean {

    public String name;
    public double distance;
}
