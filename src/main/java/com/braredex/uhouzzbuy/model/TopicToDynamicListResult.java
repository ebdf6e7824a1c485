/*
 * Models a list of posts, each holding its text, timing, image data, counters and author details.
 * The data sits in plain nested classes, and none of them can be parcelled.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class TopicToDynamicListResult {
    public int code;
    public DataEntity data;
    public String message;

    public static class DataEntity {
        public List<ListEntity> list;

        public static class ListEntity {

            public String diary_id;
            public String diary_content;
            /**
             * difftime splits an elapsed time into separate day, hour, min and sec ints rather
             * than holding one number.
             */
            public DifftimeEntity difftime;
            public String create_time;
            public String gmt_time;
            public String location;
            /**
             * img_size holds a single height and width pair as strings, while img_size_list and
             * img_url_list hold one string per image. Nothing here checks that the two lists have
             * the same length.
             */
            public ImgSizeEntity img_size;
            /**
             * thumbup_num and curr_thumbup are separate ints; neither is derived from the other in
             * this class.
             */
            public int thumbup_num;
            public int curr_thumbup;
            public String source_flag;
            public int comment_num;
            public int reporting_num;
            /**
             * userInfo nests the author's profile, while cust_id, birthday and identity also
             * appear directly on the entry.
             */
            public UserInfoEntity userInfo;
            public List<String> img_size_list;
            public String cust_id;
            public int authflag;
            public String birthday;
            public String identity;
            public List<String> img_url_list;

            public static class DifftimeEntity {

                public int day;
                public int hour;
                public int min;
                public int sec;
            }

            public static class ImgSizeEntity {

                public String height;
                public String width;
            }

            public static class UserInfoEntity {
                public String username;
                public String profileimgurl;
                public int age;
                public String sex;
                public String identity_desc;
                public String identity_color;
                public String is_auth;
                public String school;
            }
        }
    }
}
