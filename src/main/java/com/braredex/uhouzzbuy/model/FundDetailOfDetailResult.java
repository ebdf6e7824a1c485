/*
 * Gives one reward payment with its amount, state and time, the related user, house and rent, and
 * the rules behind it as a list of strings.
 */
package com.braredex.uhouzzbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * One reward payment and the rules it came from.
 */
public class FundDetailOfDetailResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String amount;
        public String deal_status;
        public String dist_time;
        public String username;
        public String house_title;
        public String rent_status;
        public String rent_time;
        public String rent;
        public List<String> rules;
    }
}
