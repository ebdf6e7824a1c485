/*
 * Lists the offers sent to the user, each with its times, a link and the house it points to.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * Offers and deals sent to the user.
 */
public class FavourableResult extends BaseData {

    public List<DataEntity> data;

    /** One offer. */
    public static class DataEntity {

        public String aid;
        public String title;
        public String img_url;
        public String send_time;
        public String start_time;
        public String end_time;
        public String url;
        public String link_type;
        public String house_type;
        public String hid;
        /**
         * Times are kept as strings, as sent. Only overdue_flag and type are ints.
         */
        public int overdue_flag;
        public int type;
    }
}
