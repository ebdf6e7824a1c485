/*
 * A reply whose DataBean holds one record of string fields: names, amounts, dates, addresses,
 * house details, identity card and passport numbers, image addresses and the details of an
 * imdt_family contact.
 */
package com.braredex.uhouzzbuy.model;

public class JdInfoResult {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String name;
        /**
         * amount, cash_pledge and the date fields are strings; no parsing or number type is
         * applied here.
         */
        public String amount;
        public String create_time;
        public String address;
        public String school;
        public String hid;
        public String order_id;
        public String stage_num;
        public String house_title;
        public String card_num;
        public String offer_img;
        public String card_img_p;
        public String card_img_n;
        public String update_time;
        public String cust_id;
        public String house_address;
        public String country_id;
        public String house_type;
        public String house_roomnumber;
        public String start_date;
        public String phone_number;
        public String house_floor;
        public String passport_num;
        public String imdt_family_address;
        public String imdt_family_name;
        public String imdt_family_phone;
        public String imdt_family_cardnum;
        public String lease_contract;
        public String imdt_family_relation;
        public String imdt_family_cardimg_p;
        public String imdt_family_cardimg_n;
        /**
         * is_delete is a string like the rest, so a check on it compares text, not a boolean.
         */
        public String is_delete;
        public String src;
        public String cash_pledge;
        public String rent_time;
        public String rent_unit;
    }
}
