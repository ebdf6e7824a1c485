/*
 * Holds code, message and a data object with one reason string.
 */
package com.braredex.uhouzzbuy.model;

public class AuthResult {

    public int code;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        public String reason;
    }
}
