/*
 * Holds one video comment with its text, ids, author name and image, and a thumbs-up count.
 * difftime splits an elapsed time into day, hour, min and sec parts. The file has public fields
 * only and no behavior.
 */
package com.braredex.uhouzzbuy.model;

public class VideoCommentResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String video_id;
        public String cust_id;
        public String comment_content;
        public String create_time;
        public int curr_thumbup;
        public String id;
        public String reply_user_name;
        public Object to_cust_id;
        public String gmt_time;
        public String profileimgurl;
        public String username;
        public DifftimeBean difftime;

        public static class DifftimeBean {

            public int day;
            public int hour;
            public int min;
            public int sec;
        }
    }
}
