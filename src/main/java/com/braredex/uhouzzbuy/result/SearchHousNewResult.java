/*
 * Response body of the search box. data.hits lists the matches as flat records that carry every id
 * and name field a hit can have. A field absent from a hit's JSON stays null, or 0 for type, so
 * readers should check the field they need.
 */
package com.braredex.uhouzzbuy.result;

import com.braredex.uhouzzbuy.model.BaseData;

import java.util.List;

/**
 * What the search box found: cities, schools, houses and more.
 */
public class SearchHousNewResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public List<HitsBean> hits;

        public static class HitsBean {

            public int type;
            public String typeid;
            public String despname;
            public String despname_en;
            public String sku;
            public String rid;
            public String countryid;
            public String schoolid;
            public String chinesecity;
            public String englishcity;
            public String brokerid;
            public String developerid;
            public String hid;
            public String housenum;
            public String cityname;
            public String countryname;
        }
    }
}
