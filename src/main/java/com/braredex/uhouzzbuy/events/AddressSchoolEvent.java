/*
 * Address fields assigned after construction; latitude and longitude start as empty strings, and
 * the other fields start null.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :获取地址
 */

public class AddressSchoolEvent implements IEvent {

    public String country;
    public String countryId;
    public String place;
    public String postcode;
    public String address;
    public String latitude="";
    public String longitude="";
    public String school;
}
