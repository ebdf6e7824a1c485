/*
 * Extends BaseData with a DataEntity that holds a single tn string.
 */
package com.braredex.uhouzzbuy.model;

public class ZhuanRuUnionpayResult extends BaseData {

    public DataEntity data;

    public static class DataEntity {

        public String tn;
    }
}
