package com.braredex.uhouzzbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * A house being edited: address, school, texts, price and terms.
 */
public class HouseInfoResult extends BaseData implements Serializable {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public String title;
        public String about;
        public String address;
        public String zipcode;
        public String chinesecity;
        public String englishcity;
        public String chinesename;
        public String englishname;
        public String status;
        public String lease_mode;
        public String unit;
        public String price;
        public String day_price;
        public String ishave;
        public String sign;
        public String arrange;
        public String furniture;
        /** The rent terms' notice, which saving the rent terms requires. */
        public String generalnotice;
        public int countryid;
        public int diff;
        public List<String> headimglist;
    }
}
