/*
 * Adds to BaseData one DataBean that describes an invited user and their order, with a list of
 * status steps.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class InvitationDetailResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String profileimgurl;
        public String username;
        public String country_code;
        public String phonenumber;
        public String price;
        public String coupon_custid;
        public String rent;
        public String progress;
        public String order_type;
        public String house_title;
        /**
         * Each StatusListBean pairs an int status with its time string.
         */
        public List<StatusListBean> status_list;

        public static class StatusListBean {

            public int status;
            public String time;
        }
    }
}
