package com.braredex.uhouzzbuy.model;

import java.io.Serializable;

/**
 * The rooms of a house being edited: type, bedrooms, bathrooms, parking and people.
 */
public class HouseBaseInfoResult extends BaseData implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public int renttype;
        public int housetypeid;
        public int lease_mode;
        public int bedrooms;
        public int washingroom;
        public int park;
        public int available_numbers;
    }
}
