/*
 * A reply whose data holds a single int, isSign, beside code and message.
 */
package com.braredex.uhouzzbuy.model;

public class IsSignInResult {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int isSign;
    }
}
