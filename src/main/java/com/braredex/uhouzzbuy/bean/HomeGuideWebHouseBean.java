/*
 * Holds a typeId and a houseId, both as strings.
 */
package com.braredex.uhouzzbuy.bean;

public class HomeGuideWebHouseBean {

    public String typeId;
    public String houseId;
}
