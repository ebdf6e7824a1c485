/*
 * A reply whose data is one plain string beside code and message.
 */
package com.braredex.uhouzzbuy.model;

public class LoanIDResult {

    public int code;
    public String message;
    public String data;
}
