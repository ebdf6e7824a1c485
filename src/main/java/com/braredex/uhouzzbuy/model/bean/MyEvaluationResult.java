/*
 * Extends BaseData with a data list. Each DataEntity describes one house: price strings with
 * currency sign and lease unit, location and school ids and names, traffic and subway station
 * details, house tags, an average star score, and a list of comments with star, up count and time.
 */
package com.braredex.uhouzzbuy.model.bean;

import com.braredex.uhouzzbuy.bean.HouseLable;
import com.google.gson.annotations.SerializedName;
import com.braredex.uhouzzbuy.model.BaseData;

import java.util.List;

public class MyEvaluationResult  extends BaseData{

    public List<DataEntity> data;

    public static class DataEntity {

        public String distance;
        public int isHasVideo;
        public String id;
        public String title;
        public String renttype;
        public String price;
        public String minprice;
        public String currency_sign;
        public String lease_unit;
        public String origin_price;
        public String thumburl;
        public String typeid;
        public String housetype;
        public String status;
        public String countryid;
        public String schoolid;
        public String chinesename;
        public String englishname;
        public String address;
        public String immigrantFlag;
        public String about;
        public String brokeravatar;
        public int roommate_flag;
        public TrafficBean traffic;
        public String schoolname;
        public String rent_status;
        public String roomstatus;
        /**
         * Average score held as a double, while each comment's star is a string and needs parsing
         * before any arithmetic.
         */
        public double star_avg;
        /**
         * Maps the JSON key abstract, a reserved word in Java, onto abstractX through Gson.
         */
        @SerializedName("abstract")
        public String abstractX;
        public String sign;//标签
        public String sku;
        public List<HouseLable> housetag;

        public List<CommentListEntity> commentList;
        public List<SubwayStationBean> subway_station;


        /**
         * One comment. All its values, including star and up_count, are strings.
         */
        public static class CommentListEntity {

            public String comment_id;
            public String up_count;
            public String star;
            public String insert_time;
            public String comments;
        }
    }
}
