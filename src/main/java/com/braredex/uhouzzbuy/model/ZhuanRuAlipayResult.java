package com.braredex.uhouzzbuy.model;

/**
 * The signed order for paying into the wallet with Alipay.
 */
public class ZhuanRuAlipayResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String key;
    }
}
