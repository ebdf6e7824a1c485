/*
 * A reply whose DataBean holds one loan record: amount, ratio, status, type, country, the loan_
 * contact fields and the sf_ contact fields, all strings.
 */
package com.braredex.uhouzzbuy.model;

public class LoansDetailResult {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String loan_amount;
        public String loan_ratio;
        public String loan_status;
        public String loan_type;
        public String country;
        public String country_id;
        public String loan_username;
        public String loan_phone;
        public String loan_countrycode;
        public String loan_email;
        public String sf_username;
        public String sf_phone;
        public String sf_wechat;
        public String opp_sf_id;
    }
}
