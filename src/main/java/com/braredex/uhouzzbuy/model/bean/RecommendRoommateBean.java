/*
 * Plain data holder for one roommate listing as decoded from JSON: listing ids and text, school
 * and city names, price and lease strings, a nested user profile and a list of coloured tags.
 * Nearly every value is kept as a string, so numeric use needs parsing by the caller.
 */
package com.braredex.uhouzzbuy.model.bean;

import java.util.List;

/**
 * @module 室友
 **/

public class RecommendRoommateBean {

    public String id;
    public String sign;
    public String sku;
    public String typeid;
    public String roommate_type;
    public String title;
    public String title_en;
    public String thumburl;
    public String type;
    public String school_id;
    public String rid;
    public String schoolid;
    public String chineseschool;
    public Object chinesechool;
    public String englishschool;
    public String chinesecity;
    public String englishcity;
    public String city_school;
    public String price;
    public String cust_id;
    public String cust_roommate_id;
    public String lease_term_string;
    public String lease_unit;
    public String budget_string;
    public String check_in_time;
    public String city_id;
    public String country_id;
    public String orderby;
    public UserInfoBean userInfo;
    public String housetagstr;
    public String hid;
    public List<HousetagBean> housetag;

    public static class UserInfoBean {

        public String sex;
        public String age;
        public String username;
        public String profileimgurl;
        public String school;
        public String is_auth;
        public int authflag;
        public String identity_color;
        public String identity_desc;
        /**
         * Declared as Object, so it accepts any JSON value type; callers must check the runtime
         * type before using it.
         */
        public Object constellation;

    }

    public static class HousetagBean {

        public String tag_color;
        public String tagname;
        public String tagname_en;
    }
}
