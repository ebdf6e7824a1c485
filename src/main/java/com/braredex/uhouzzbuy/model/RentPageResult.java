package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The home page's sections (region/index). Each section has a type: 1 featured apartments and
 * 4, 5, 6 listings (list of houses), 2 videos (list of videos), 3 roommates (group and user), 7 the
 * header picture (belt_images).
 */
public class RentPageResult extends BaseData {
    public List<DataBean> data;

    public static class DataBean {
        public String type;
        public String title;
        public List<ListBean> list;
        public List<GroupBean> group;
        public List<UserBean> user;
        public String belt_images;

        /** An entry of a section's list: a house with its place, a city, or a video. */
        public static class ListBean {
            public String typeid;
            public String hid;
            public String title;
            public String logo;
            public String country_id;
            public String rid;
            public String chinesecity;
            public String englishcity;
            public String schoolid;
            public String chineseschool;
            public String englishschool;
            public String videoid;
            public String duration;
        }

        /** A chat group; in_group_flag is 1 when the signed-in user is a member. */
        public static class GroupBean {
            public String group_id;
            public String name;
            public String profileimgurl;
            public String rid;
            public String conv_id;
            public String cust_num;
            public int in_group_flag;
        }

        /** A user looking for a roommate; is_attention_flag is 1 when the signed-in user follows them. */
        public static class UserBean {
            public String cust_id;
            public String username;
            public String profileimgurl;
            public String cityschool;
            public int is_attention_flag;
        }
    }
}
