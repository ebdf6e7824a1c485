/*
 * Holds a response whose payload is one text string, with code and message.
 */
package com.braredex.uhouzzbuy.model;

public class TranslationResult {
    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {
        public String text;
    }
}
