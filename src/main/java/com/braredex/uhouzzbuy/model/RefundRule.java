package com.braredex.uhouzzbuy.model;

/**
 * The refund rule of a house.
 */
public class RefundRule extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String rule;
    }
}
