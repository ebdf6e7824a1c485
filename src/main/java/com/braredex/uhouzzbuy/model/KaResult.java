package com.braredex.uhouzzbuy.model;

/**
 * The card money goes out to.
 */
public class KaResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String cardId;
    }
}
