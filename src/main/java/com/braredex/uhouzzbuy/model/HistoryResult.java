/*
 * Lists the houses the user viewed, each with its price fields, states, labels, traffic and subway
 * stations.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.bean.HouseLable;
import com.braredex.uhouzzbuy.model.bean.SubwayStationBean;
import com.braredex.uhouzzbuy.model.bean.TrafficBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Houses the user looked at.
 */
public class HistoryResult extends BaseData {

    public List<DataEntity> data;

    public static class DataEntity {

        public String id;
        public String typeid;
        public String title;
        public String thumburl;
        public String sign;
        public String price;
        public String minprice;
        public String origin_price;
        public String housetype;
        public String status;
        public String rent_status;
        public String roomstatus;
        public String lease_mode;
        public String distance;
        public String schoolname;
        public String address;
        public int roommate_flag;
        public int isHasVideo;
        public int collected;
        /**
         * The JSON key abstract is a Java keyword, so Gson maps it onto abstractX through this
         * annotation. Renaming the field still works, but removing the annotation loses the value.
         */
        @SerializedName("abstract")
        public String abstractX;
        public List<HouseLable> housetag;
        public TrafficBean traffic;
        public List<SubwayStationBean> subway_station;
    }
}
