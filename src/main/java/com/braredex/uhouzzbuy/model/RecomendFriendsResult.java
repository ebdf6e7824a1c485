package com.braredex.uhouzzbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * People from the user's school and city, and how many contacts use the app.
 */
public class RecomendFriendsResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String contactNum;
        public CustBean school_cust;
        public CustBean city_cust;

        public static class CustBean {

            public String cust_id;
            public String username;
            public String profileimgurl;
            public String desc;
            public List<String> img_url_list;
            public int user_focus_status;
        }
    }
}
