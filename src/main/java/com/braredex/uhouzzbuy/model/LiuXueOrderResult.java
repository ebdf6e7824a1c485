/*
 * Extends BaseData with a list of order records. Each record is a flat DataEntity of strings and
 * ints, plus nested comment statuses, apply info and room details. These types carry no logic, so
 * every status stays a raw string or int for callers to interpret.
 */
package com.braredex.uhouzzbuy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiuXueOrderResult extends BaseData {

    /**
     * No default is set, so the list stays null when nothing fills it.
     */
    public List<DataEntity> data;

    public static class DataEntity {

        public String id;
        public String sku;
        public String opp_sf_id;
        public String status;
        public String ordertype;
        public String hid;
        public String ohid;
        public String fromdate;
        public String todate;
        public String renttime;
        public String price;
        public String orderid;
        public String rid;
        public String title;
        public String title_en;
        public String housename_en;
        public String housetype;
        public String thumburl;
        public String capacity;
        public String rentunit;
        public String personaltype;
        public String personaltype_desc;
        public String address;
        public String paytype;
        public String currency_name;
        public String currency_sign;
        public String currency_amount;
        /**
         * The currency amounts, fees, prices and ratio are strings, so any arithmetic must parse
         * them first.
         */
        public String currency_fee;
        public String currency_price;
        public String ratio;
        public String sign;
        public String currency_code;
        public String sf_user_name;
        public String sf_user_phone;
        public String sf_user_wechat;
        public String house_status;
        public String sf_user_profileimgurl;
        public String renttime_max;
        /**
         * show_foreign_currency, is_au_homestay, is_comment, have_payrent_unpay,
         * have_payrent_uncheck and the support_ fields are ints, while is_guarder, is_comments and
         * is_use_air_coupon are strings, so each check must match the field's type.
         */
        public int show_foreign_currency;
        public CommentsEntity comments;
        public int is_au_homestay;
        public String is_guarder;
        public HouseApplyInfor house_apply_info;
        /**
         * is_comment (int) and is_comments (string) are separate fields with separate keys, and
         * reading the wrong one gives a different value.
         */
        public int is_comment;
        public String guarder_desc;
        public String is_comments;
        public String currency_price_desc_en;
        public String currency_price_desc;
        public String currency_desc;
        public String currency_desc_en;
        /**
         * abstract is a Java keyword and cannot be a field name, so this annotation makes Gson
         * read the key abstract into abstractX.
         */
        @SerializedName("abstract")
        public String abstractX;
        public String is_use_air_coupon;
        public String rent_status;
        public String payrent_status;
        public String payrent_desc;
        public String payrent_time_desc;
        public String payrent_refund_desc;
        public int have_payrent_unpay;
        public String sub_unpay_orderid;
        public int have_payrent_uncheck;
        public Rooms rooms;
        public int support_citcon;
        public int support_worldpay;
        public String amount;
        public String apartment_type;
        public String city;
        public String city_id;
        public String country;
        public String country_id;
        public String currency_name_en;
        public String distance;
        public String housename;
        public String landlord_name;
        public String ordercid;
        public String payid;
        public String roomtitle;
        public String roomtitle_en;
        public String roomtype;
        public String school;
        public String school_en;
        public String school_id;
        public String transaction_type;
        public String typeid;

        /**
         * Three int statuses, for house comment, service comment and sharing.
         */
        public static class CommentsEntity {

            public int house_comment_status;
            public int service_comment_status;
            public int share_status;
        }

        /**
         * Holds gender as a string and sex as an int; they are separate fields, and nothing here
         * keeps them in step.
         */
        public static class HouseApplyInfor {

            public String phonenumber;
            public String countrycode;
            public String username;
            public String budget;
            public String gender;
            public String school_id;
            public String email;
            public int sex;
        }

        /**
         * Room details, with amounts and dates as strings and an imglist of image addresses.
         */
        public static class Rooms {

            public String id;
            public String title;
            public String description;
            public String roomtype;
            public String is_from;
            public String amount;
            public String rent_time;
            public String rentunit;
            public String amount_string;
            public String datefrom;
            public String capacity;
            public List<String> imglist;
        }
    }
}
