/*
 * Holds a code, a message and a list of entries with title, bid, hid, country_id and sign, all
 * strings.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class PayRentGetApartmentResult {


    public int                code;
    public String             message;
    public List<DataBean> data;

    public static class DataBean {
		public String title;
		public String bid;
		public String hid;
		public String country_id;
        public String sign;

    }
}
