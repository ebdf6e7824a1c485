/*
 * Maps a response with its own code and message and one record holding a difftime span and an int
 * goldCoinNumber.
 */
package com.braredex.uhouzzbuy.model;

public class NestJuBaoResult {

    /**
     * code : 1
     * message :
     * data : {"difftime":{"day":3012,"hour":72284,"min":4337072,"sec":260224321},"id":"62","nest_id":"82","cust_id":"311","comment_content":null,"gmt_time":"2016-05-21 11:06:27","create_time":"2 帖房地陈","goldCoinNumber":50}
     */

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * difftime : {"day":3012,"hour":72284,"min":4337072,"sec":260224321}
         * id : 62
         * nest_id : 82
         * cust_id : 311
         * comment_content : null
         * gmt_time : 2016-05-21 11:06:27
         * create_time : 2 帖房地陈
         * goldCoinNumber : 50
         */

        public DifftimeBean difftime;
        public String id;
        public String nest_id;
        public String cust_id;
        /**
         * Typed as Object, so a null or any JSON value can land here; check its type before use.
         */
        public Object comment_content;
        public String gmt_time;
        public String create_time;
        public String username;
        public String profileimgurl;
        public int goldCoinNumber;

        /**
         * In the sample the four values state one span in four units rather than splitting it:
         * 3012 days × 24 = 72288, close to the 72284 hours given, and 72284 × 60 ≈ 4337072
         * minutes. An int holds about 68 years of seconds.
         */
        public static class DifftimeBean {
            /**
             * day : 3012
             * hour : 72284
             * min : 4337072
             * sec : 260224321
             */

            public int day;
            public int hour;
            public int min;
            public int sec;
        }
    }
}
