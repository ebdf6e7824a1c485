/*
 * Holds a country's Chinese name, description, posx/posy and its list of city entries from
 * OwershipMapCountryInforResult.
 */
package com.braredex.uhouzzbuy.bean;

import com.braredex.uhouzzbuy.model.OwershipMapCountryInforResult;

import java.util.List;

public class OwershipCountryInfo {
    public String chinesecountry;
    public String desc;
    public String posx;
    public String posy;
    public List<OwershipMapCountryInforResult.DataBean.CountryListBean.CitiesBean> cities;
}
