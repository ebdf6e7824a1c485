/*
 * Pairs posx/posy with the houses listed under a CityListBean entry of
 * OwershipMapCountryInforResult.
 */
package com.braredex.uhouzzbuy.bean;

import com.braredex.uhouzzbuy.model.OwershipMapCountryInforResult;

import java.util.List;

public class OwershipHotCityInfor {

    public String posx;
    public String posy;
    public List<OwershipMapCountryInforResult.DataBean.CityListBean.HousesBeanX> houses;
}
