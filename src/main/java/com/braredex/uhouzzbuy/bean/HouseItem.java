/*
 * Models one house listing as a tree of public fields. The top level holds ids, counts, lease
 * settings and text, and nested beans hold the owner, cost, currency, school, region, place,
 * feature switches, extended subway data, tags and activities. The Gson annotation shows the tree
 * is filled from JSON by field name, so renaming a field breaks the match unless a SerializedName
 * is added. Every nested bean is static, so it can be built without an enclosing HouseItem.
 */
package com.braredex.uhouzzbuy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HouseItem {

    public int house_id;
    public int processstatus;
    public int rent_status;
    public int room_status;
    public int number_of_bathrooms;
    public int number_of_rooms;
    public int house_typeid;
    public String house_typeid_string;
    public float area;
    public int type_id;
    public float star_avg;
    public int topstar;
    public String title;
    public String title_en;
    public String title_lang;
    public int rent_type;
    public String url;
    public String thumburl;
    public int lease_mode;
    public int lease_term;
    public int lease_unit;
    public String lease_unit_string;
    public String sku;
    public float star;
    public int update_time;
    /**
     * Gson leaves a nested object null when its key is absent from the JSON, so readers must
     * null-check owner, cost, school and the other beans.
     */
    public OwnerBean owner;
    public CostBean cost;
    public CurrencyBean currency;
    public String roi;
    public SchoolBean school;
    public RegionBean region;
    public PlaceBean place;
    public SwitchesBean switches;
    public ExtendBean extend;
    public String desc_string;
    /**
     * abstract is a Java keyword, so the field is named abstractX and mapped back to the abstract
     * key.
     */
    @SerializedName("abstract")
    public String abstractX;
    /**
     * Gson leaves tags and activities null, not empty, when their keys are missing.
     */
    public List<TagsBean> tags;
    public List<ActivitiesBean> activities;


    public static class OwnerBean {

        public int user_id;
        public int cust_id;
        public int record_userid;
    }

    /**
     * Keeps price as raw and formatted strings, next to numeric deposit and origin_price floats.
     */
    public static class CostBean {

        public float deposit;
        public String price;
        public String price_string;
        public String price_formated;
        public float origin_price;
        public String origin_price_formated;
    }

    public static class CurrencyBean {

        public String symbol;
        public String sign;
        public String abbr;
    }

    /**
     * Each school entry carries its own unique names, travel figures and place, apart from the
     * listing's RegionBean and PlaceBean.
     */
    public static class SchoolBean {

        public int rid;
        public int rel_id;
        public UniqueBeanX unique;
        public int school_id;
        public int country_id;
        public String name_lang;
        public TrafficBean traffic;
        public PlaceBeanX place;

        public static class UniqueBeanX {

            public String country_unique_name;
            public String region_unique_name;
            public String school_unique_name;
        }

        /**
         * The numbers here carry no unit of their own; unit_lang and unit_distance are stored
         * beside them.
         */
        public static class TrafficBean {

            public float distance;
            public float walking;
            public float transit;
            public float driving;
            public float cycling;
            public String unit_lang;
            public String unit_distance;
        }

        public static class PlaceBeanX {

            /**
             * School coordinates are doubles, unlike the string lat/lng fields in some other
             * beans.
             */
            public double lat;
            public double lng;
            public String location;
        }
    }

    public static class RegionBean {

        public int rid;
        public int country_id;
        public String country_lang;
        public String state_lang;
        public String city_lang;
        public UniqueBean unique;

        public static class UniqueBean {

            public String country_unique_name;
            public String region_unique_name;
        }
    }

    public static class PlaceBean {

        public double lat;
        public double lng;
        public String location;
        public String address;
        public String zipcode;
    }

    /**
     * Boolean flags; any key missing from the JSON leaves its flag false.
     */
    public static class SwitchesBean {

        public boolean activity;
        public boolean favourite;
        public boolean roommate;
        public boolean video;
        public boolean vr;
        public boolean fee_paid;
        public boolean bill;
        public boolean hirepurchase;
    }

    /**
     * subway_station reuses the top-level SubwayStationBean rather than a nested class.
     */
    public static class ExtendBean {

        public List<SubwayStationBean> subway_station;
    }

    public static class TagsBean {

        public int tag_id;
        public String name_lang;
        public String color;
        public String icon;
        public int rel_id;
        public int category;
    }

    public static class ActivitiesBean {

        /**
         * activity_id 活动ID
         * name_lang 活动名称
         * description 描述
         * icon 图标
         * color 颜色
         * rel_id
         */

        public int activity_id;
        public String name_lang;
        public String description;
        public String icon;
        public String color;
        public int rel_id;
    }
}
