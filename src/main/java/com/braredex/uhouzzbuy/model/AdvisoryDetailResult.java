/*
 * Adds to BaseData one data object describing an order: its house, order id, type and status,
 * comment state, and the sf_user and account contact fields. It also carries the school, date,
 * budget and location fields.
 */
package com.braredex.uhouzzbuy.model;

public class AdvisoryDetailResult extends BaseData {

    public DataBean data;

    /**
     * All fields are strings except sex, an int, so values such as status, budget or createtime
     * arrive as text to be parsed by callers.
     */
    public static class DataBean {

        public String hid;
        public String housename;
        public String housename_en;
        public String thumburl;
        public String typeid;
        public String ordertype;
        public String orderid;
        public String createtime;
        public String status;
        public String is_comments;
        public String first_comments;
        public String sf_user_profileimgurl;
        public String sf_user_name;
        public String sf_user_wechat;
        public String sf_user_phone;
        public String opp_sf_id;
        public String status_desc;
        public String account_email;
        public String account_phone;
        public String account_name;
        public String account_wechat;
        public String school_id;
        public String school;
        public String cust_id;
        public int sex;
        public String fromdate;
        public String budget;
        public String city_id;
        public String address;
        public String country_id;
        public String country;

    }
}
