package com.braredex.uhouzzbuy.model;

/**
 * The house just made by the first step of publishing.
 */
public class FirstCommitFangyuanResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String hid;
    }
}
