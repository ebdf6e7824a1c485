package com.braredex.uhouzzbuy.model.bean;

/**
 * 房源详情 附近交通 地铁数据 可能也有公交等
 **/

public class SubwayStationBean {
    public String name;
    /**
     * A double, so it compares directly; the school beans store distance as text.
     */
    public double distance;
}
