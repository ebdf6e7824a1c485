/*
 * Response wrapper that adds a data block of city name, city id, zip code and coordinates to
 * whatever BaseData declares.
 */
package com.braredex.uhouzzbuy.model.bean;

import com.braredex.uhouzzbuy.model.BaseData;

/**
 * 集中式 房间 状态返回
 **/

public class RoommateHouseResult  extends BaseData {
    public DataBean data;

    public static class DataBean {
        public double lat;
        public String cityname;
        public String city_id;
        public String zipcode;
        public double lng;
    }
}
