/*
 * Holds a code, a message and a DataBean that carries one key string.
 */
package com.braredex.uhouzzbuy.model;

public class WorldPayResult {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String key;
    }
}
