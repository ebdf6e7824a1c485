/*
 * A reply with a DataBean of offer text, an amount and symbol, rules as strings, and the remaining
 * time in hours and in seconds.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class JoinExclusuveOfferResult {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String desc;
        public String price_desc;
        public String remain_time_hours;
        public long remain_time_seconds;
        public String amount;
        public String symbol;
        public List<String> rules;
    }
}
