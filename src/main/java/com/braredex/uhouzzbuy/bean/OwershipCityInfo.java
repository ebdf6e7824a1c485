/*
 * Holds one city's Chinese name, description, posx/posy, a LatLng pair and its houses from
 * OwershipMapCountryInforResult.
 */
package com.braredex.uhouzzbuy.bean;

import com.braredex.uhouzzbuy.model.OwershipMapCountryInforResult;

import java.util.List;

public class OwershipCityInfo {
    public LatLng latlng;
    public String chinesecity;
    public String desc;
    public String posx;
    public String posy;
    public List<OwershipMapCountryInforResult.DataBean.CountryListBean.CitiesBean.HousesBean> houses;


    /**
     * latlng is created up front so callers can set lat and lng directly; the inner class is
     * non-static and tied to this instance.
     */
    public OwershipCityInfo() {
        latlng = new LatLng();
    }

    public class LatLng{
        public String lat;
        public String lng;
    }
}
