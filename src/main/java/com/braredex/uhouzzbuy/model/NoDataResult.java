package com.braredex.uhouzzbuy.model;

/**
 * 只返回 code 与 message 的通用数据类
 */
public class NoDataResult {
    public String data;
    /**
     * Start at -1 and empty text so unset fields are never 0 or null.
     */
    public int code=-1;
    public String message="";
}
