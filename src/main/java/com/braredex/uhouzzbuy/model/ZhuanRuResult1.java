package com.braredex.uhouzzbuy.model;

/**
 * The payment made to top up the wallet.
 */
public class ZhuanRuResult1 extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String payId;
    }
}
