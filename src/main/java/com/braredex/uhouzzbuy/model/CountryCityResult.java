/*
 * Lists countries by id, each with its cities as shared City beans.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.City;

import java.util.List;

/**
 * The countries with their cities.
 */
public class CountryCityResult extends BaseData {

    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public List<City> cities;
    }
}
