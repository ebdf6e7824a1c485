/*
 * Maps a response with its own code and message and one record holding a difftime span, thumb-up
 * counts and a gold coin value.
 */
package com.braredex.uhouzzbuy.model;

public class NestZanResult {

    /**
     * code : 1
     * message : 留下你的房源照片赚金币
     * data : {"difftime":{"day":2949,"hour":70783,"min":4247043,"sec":254822601},"id":"98","nest_id":"79","cust_id":"1012","thumbup_num":2,"curr_thumbup":1,"goldCoinNumber":"10","comment_content":null,"gmt_time":"2016-01-12 17:54:13","create_time":"5 帖房又اخ卡房
     一拍即红"}
     */

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * difftime : {"day":2949,"hour":70783,"min":4247043,"sec":254822601}
         * id : 98
         * nest_id : 79
         * cust_id : 1012
         * thumbup_num : 2
         * curr_thumbup : 1
         * goldCoinNumber : 10
         * comment_content : null
         * gmt_time : 2016-01-12 17:54:13
         * create_time : 5 帖房又اخ卡房
         一拍即红
         */

        public DifftimeBean difftime;
        public String id;
        public String nest_id;
        public String cust_id;
        /**
         * profileimgurl and username are not among the sample's keys.
         */
        public String profileimgurl;
        public String username;
        public int thumbup_num;
        public int curr_thumbup;
        /**
         * A String here, while NestJuBaoResult holds goldCoinNumber as an int; the sample sends it
         * quoted.
         */
        public String goldCoinNumber;
        public String comment_content;
        public String gmt_time;
        public String create_time;

        /**
         * As in NestJuBaoResult, each field is the whole span in its own unit: 2949 days × 24 =
         * 70776, close to the 70783 hours given.
         */
        public static class DifftimeBean {
            /**
             * day : 2949
             * hour : 70783
             * min : 4247043
             * sec : 254822601
             */

            public int day;
            public int hour;
            public int min;
            public int sec;
        }
    }
}
