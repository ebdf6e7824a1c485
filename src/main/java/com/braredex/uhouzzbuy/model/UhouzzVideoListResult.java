/*
 * Holds a list of video summaries, each with links, location ids, prices, room status and tags
 * made of a name and a color, as plain fields with no parcelling.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class UhouzzVideoListResult extends BaseData {


    public List<DataBean> data;

    public static class DataBean {

        public String videoid;
        public String title;
        public String link_url;
        public String description;
        public String logo;
        public String rid;
        public String country_id;
        public String sign;
        public String typeid;
        public String city;
        public String hid;
        public String tag_ids;
        public String price;
        /**
         * origin_price sits beside price, and both are strings; nothing here compares them or does
         * any arithmetic.
         */
        public String origin_price;
        public String lease_unit;
        public String roomstatus;
        public String duration;
        public String share_link_url;
        public List<TagsBean> tags;

        /**
         * Tags are a separate nested type with just a color and a name string, not the TagsEntity
         * used by the detail result.
         */
        public static class TagsBean {

            public String tag_color;
            public String tagname;
        }
    }
}
