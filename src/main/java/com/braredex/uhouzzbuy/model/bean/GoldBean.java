/*
 * Response body for the user's coins. data holds the total coin count and a list of movements,
 * each with its type name, order id, time and amount as text.
 */
package com.braredex.uhouzzbuy.model.bean;

import com.braredex.uhouzzbuy.model.BaseData;

import java.util.List;

/**
 * The user's coins and their history.
 */
public class GoldBean extends BaseData {

    public DataAllEntity data;

    public static class DataAllEntity {

        public int coinNumberAll;
        public List<DataEntity> data;

        /** One coin movement. */
        public static class DataEntity {

            public String trans_type_name;
            public String order_id;
            public String create_time;
            public String number;
        }
    }
}
