/*
 * Holds code, message and a data object with one focus_status int.
 */
package com.braredex.uhouzzbuy.model;

public class AttentionResult {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int focus_status;
    }
}
