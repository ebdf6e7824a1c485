/*
 * Pairs an arbitrary object with a sort name. countrynameZh defaults to an empty string, while
 * citycode stays null until set.
 */
package com.braredex.uhouzzbuy.model.bean;

public class CityModel {

    public String countrynameZh = "";
    public String citycode;

    public Object mObject;
    public String nameSort;

    public CityModel(Object object, String name_sort) {
        this.mObject = object;
        this.nameSort = name_sort;
    }
}
