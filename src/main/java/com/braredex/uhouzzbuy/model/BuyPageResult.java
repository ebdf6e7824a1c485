/*
 * Shapes the buy page answer as a list of sections, each with a type, a title and its items. One
 * item class carries the fields that any section may use, so a single class serves countries,
 * cities and guides.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The sections of the buy page: countries, cities and guides, each with its list.
 */
public class BuyPageResult extends BaseData {

    public List<DataBean> data;

    public static class DataBean {

        public int type;
        public String title;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String title;
            public String typeid;
            public String thumburl;
            public String roi;
            public String price_rmb_string;
            public String desc_string;
            public String chinesecity;
            public String englishcity;
            public String rid;
            public String countryid;
            /**
             * countryid and country_id are separate keys, and each is kept as its own field.
             */
            public String country_id;
            public String chinesecountry;
            public String englishcountry;
            public String img_url;
            public String keyword;
            public String litpic;
            /**
             * The tags shown on an item, each a text with its color.
             */
            public List<HousetagBean> tags;

            public static class HousetagBean {

                public String name_lang;
                public String color;
            }
        }
    }
}
