/*
 * Holds a zoom level and a cityIndex that starts at -1.
 */
package com.braredex.uhouzzbuy.bean;

public class OwershipZoomInfor {
    public int zoom ;

    public int cityIndex ;

    public OwershipZoomInfor() {
        cityIndex = -1;
    }
}
