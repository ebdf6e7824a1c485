/*
 * Response body listing places near a house. Each place has a name, latitude, longitude and an
 * integer distance.
 */
package com.braredex.uhouzzbuy.result;

import com.braredex.uhouzzbuy.model.BaseData;

import java.util.List;

/**
 * Places around a house.
 */
public class HouseSurroundingMapResult extends BaseData {

    public List<DataBean> data;

    public static class DataBean {

        public String name;
        public double lat;
        public double lng;
        public int distance;
    }
}
