package com.braredex.uhouzzbuy.model.bean;

/**
 * A country with its currency.
 */
public class Country {

    public int countryid;
    public String currency;
    public String sign;
}
