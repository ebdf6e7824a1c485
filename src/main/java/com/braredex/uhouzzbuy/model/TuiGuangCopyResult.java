/*
 * Holds two strings, code and type; code is a String here, not an int.
 */
package com.braredex.uhouzzbuy.model;

public class TuiGuangCopyResult {

    public String code;
    public String type;
}
