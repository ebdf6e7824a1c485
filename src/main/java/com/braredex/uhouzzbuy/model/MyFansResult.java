/*
 * Extends BaseData with a list of user entries: id, name, avatar address, school, age, sex,
 * follower count and identity display fields as strings, plus two int focus statuses.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MyFansResult extends BaseData {

    public List<DataEntity> data;

    public static class DataEntity {

        public String cust_id;
        public String username;
        public String profileimgurl;
        public String school;
        public String age;
        public String sex;
        public String follower_num;
        public String is_auth;
        public String identity;
        public String identity_desc;
        public String identity_color;
        public int user_focus_status;
        public String mark;
        public String memoname;
        public int focus_status;
    }
}
