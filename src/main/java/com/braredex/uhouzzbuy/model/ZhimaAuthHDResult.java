/*
 * Holds one isAuth value, kept as a String rather than a boolean.
 */
package com.braredex.uhouzzbuy.model;

public class ZhimaAuthHDResult {

    public String isAuth;
}
