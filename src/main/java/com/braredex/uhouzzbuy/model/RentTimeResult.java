package com.braredex.uhouzzbuy.model;

import java.io.Serializable;

/**
 * When a house can be let, and its notice.
 */
public class RentTimeResult extends BaseData implements Serializable {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public String isleasetime;
        public String avaiabletime;
        public String checkouttime;
        public String generalnotice;
    }
}
