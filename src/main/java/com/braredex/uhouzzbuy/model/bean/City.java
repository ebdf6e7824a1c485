package com.braredex.uhouzzbuy.model.bean;

import java.io.Serializable;

/**
 * A city as the city and school pickers show it.
 */
public class City implements Serializable {

    public String rid;
    public String countryid;
    public String chinesecity;
    public String englishcity;
    public String chinesestate;
    public String englishstate;
    public String chinesecountry;
    public String englishcountry;
}
