package com.braredex.uhouzzbuy.model;

/**
 * Whether the user may publish another house, with a hint when not.
 */
public class CheckPublishHouseNumResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String hint;
    }
}
