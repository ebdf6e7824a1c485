/*
 * Maps a paged list response onto public fields: BaseData carries the envelope, and data holds
 * three summary values plus a list of ListBean entries, all kept as Strings, so callers parse
 * counts and amounts themselves.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MyInvitationListResult extends BaseData {

    public DataBean data;

    public static class DataBean {
        /**
         * Held as text although it is a count, so it must be parsed before any arithmetic.
         */
        public String all_num;
        public String allow_amount;
        public String draw_amount;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * coupon_custid : 3111111111
             * phonenumber : phonenumber
             * username : username
             * profileimgurl : profileimgurl
             * country_code : country_code
             * status_time : 0
             * status : 4002
             */
            public String coupon_custid;
            public String phonenumber;
            public String username;
            public String profileimgurl;
            public String country_code;
            public String status_time;
            /**
             * A numeric code held as text, as in the sample, so compare it as a String or parse it
             * first.
             */
            public String status;
        }
    }
}
