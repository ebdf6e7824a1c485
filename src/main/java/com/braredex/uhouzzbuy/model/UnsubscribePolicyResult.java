/*
 * Holds a response whose payload is a list of strings under unsubscribePolicy, with code and
 * message.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class UnsubscribePolicyResult {

    public int code;
    public DataEntity data;
    public String message;

    public static class DataEntity {
        public List<String> unsubscribePolicy;
    }
}
