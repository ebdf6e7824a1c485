/*
 * Holds a roommate post with its comments. It is shaped like the diary detail answer but does not
 * implement Parcelable, so these objects cannot go into a Parcel as they are.
 */
package com.braredex.uhouzzbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * A roommate post with its comments.
 */
public class FindRoomMateDynamicDetailResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public RoommateBean roommate;
        public List<CommentListBean> commentList;

        public static class RoommateBean {

            public String id;
            public String cust_id;
            public String username;
            public String profileimgurl;
            public String school_name;
            public String roommate_type;
            public String create_time;
            public String thumburl;
            public String title;
            public String lease_unit;
            public String country_id;
            public String price;
            public String city_school;
            public String hid;
            public String school_id;
            public String city_id;
            public String ideal_roommate;
            public String check_in_time_string;
            public String budget_string;
            public String lease_term_string;
            public String deposit_string;
            /**
             * Counters are ints, while ids and text are strings.
             */
            public int thumbup_num;
            public int view_num;
            public int comment_num;
            public int share_num;
            public int curr_thumbup;
            public int focus_status;
            /**
             * hobbys is a list of plain strings.
             */
            public List<String> hobbys;
        }

        /**
         * The comment entries have the same fields as those in DiaryDetailResult, yet they are a
         * separate class, so one cannot be used in place of the other.
         */
        public static class CommentListBean {

            public String id;
            public String cust_id;
            public String username;
            public String profileimgurl;
            public String create_time;
            public String to_cust_id;
            public String comment_content;
            public String reply_user_name;
            public int curr_thumbup;
            public int thumbup_num;
        }
    }
}
