/*
 * Has no methods, so no value is checked or derived here. Whatever sets a field is responsible for
 * it.
 */
package com.braredex.uhouzzbuy.model.bean;

import java.util.HashMap;

/**
 * A roommate post being written, kept between the steps of the form.
 */
public class FindRoommateSubmitBean {

    public String cityId;
    public String countryId;
    public String countryName;
    public String cityOrschool;
    public String checkInTime;
    public String leaseTerm;
    public String sex;
    public String address;
    public String zipcode;
    public String price;
    public String deposit;
    public String facilityIds;
    public String title;
    public String about;
    public int sexPosition;
    public int addposition;
    public int photoNum;
    /**
     * latitude and longitude stay 0.0 until set, and 0.0 is also a real coordinate.
     */
    public double latitude;
    public double longitude;
    /**
     * Both maps start null, so a caller must create them before putting entries.
     */
    public HashMap<Integer,Boolean> selectAgeMap;
    public HashMap<Integer,String> imageMap;
}
