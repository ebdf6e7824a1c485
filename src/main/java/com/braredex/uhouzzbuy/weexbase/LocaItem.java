/*
 * One map marker: latitude and longitude as text, a label, and the category index that was
 * requested.
 */
package com.braredex.uhouzzbuy.weexbase;

public class LocaItem {
    public String lat;
    public String lng;
    public String des;
    public int index;
}
