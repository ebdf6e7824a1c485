/*
 * Extends BaseData with a DataResult that holds a single redirectUrl string.
 */
package com.braredex.uhouzzbuy.model;

public class ZhiMaAuthResult extends BaseData {

    public DataResult data;

    public static class DataResult {

        public String redirectUrl;
    }
}
