package com.braredex.uhouzzbuy.model;

/**
 * The order made for a home-stay service.
 */
public class HomeStayPlayResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String orderId;
    }
}
