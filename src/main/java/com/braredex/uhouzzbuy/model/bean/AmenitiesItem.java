/*
 * Holds an id, an icon name with its _en variant, and an int selected flag.
 */
package com.braredex.uhouzzbuy.model.bean;

public class AmenitiesItem {

    public String id;
    public String iconname;
    public String iconname_en;

    public int selected;
}
