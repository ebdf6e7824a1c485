/*
 * Holds one latitude and longitude pair as doubles, both 0.0 until set.
 */
package com.braredex.uhouzzbuy.model.bean;

public class LatlngBean {
    public double lat;
    public double lng;
}
