/*
 * Gives the most searched cities and schools as two lists of the shared City and School beans.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.School;

import java.util.List;

/**
 * The most searched cities and schools.
 */
public class HotCitySchoolResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public List<City> hotCities;
        public List<School> hotSchools;
    }
}
