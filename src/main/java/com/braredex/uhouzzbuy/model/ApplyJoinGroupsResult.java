/*
 * Holds a code, a message and an int data value for a join-group request.
 */
package com.braredex.uhouzzbuy.model;

/**
 * 申请加入群的返回状态类
 */

public class ApplyJoinGroupsResult {

    public int code;
    public String message;
    public int data;
}
