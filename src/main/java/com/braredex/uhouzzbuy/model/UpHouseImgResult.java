/*
 * Holds code and message; data is an untyped Object, so callers must check its runtime type before
 * casting.
 */
package com.braredex.uhouzzbuy.model;

public class UpHouseImgResult {

    public int code;
    public Object data;
    public String message;
}
