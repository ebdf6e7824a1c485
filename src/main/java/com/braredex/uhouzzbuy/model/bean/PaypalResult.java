/*
 * Payment response with code, message, a return url and a data object holding a single key string.
 */
package com.braredex.uhouzzbuy.model.bean;

public class PaypalResult {

    public int code;
    public String message;
    public DataEntity data;
    public String returnurl;

    public static class DataEntity {

        public String key;
    }
}
