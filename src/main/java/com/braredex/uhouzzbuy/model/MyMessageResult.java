/*
 * Maps a BaseData response whose data is an array of DataEntity rows; every field is a String
 * except the int is_disband, so numeric-looking values such as is_read or create_time must be
 * parsed by callers.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MyMessageResult extends BaseData {

    public List<DataEntity> data;

    public static class DataEntity {
        public String id;
        public String orderid;
        public String type;
        public String ordertype;
        public String profileimgurl;
        public String username;
        public String room_order_id;
        public String group_id;
        public int is_disband;
        public String order_id;
        public String content;
        public String is_read;
        public String create_time;
        public String title;
        public String msg_type;
        public String hid;
        public String view_cust_id;
        public String opp_sf_id;
        public String service_type;
    }
}
