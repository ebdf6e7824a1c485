/*
 * Lists the schools near a house. Each entry names its school in fields called chinesecity and
 * englishcity.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The schools near a house.
 */
public class FySchoolResult extends BaseData {

    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String rid;
        public String chinesecity;
        public String englishcity;
        public String countryid;
    }
}
