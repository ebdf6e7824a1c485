/*
 * A reply whose data is a single int beside code and message.
 */
package com.braredex.uhouzzbuy.model;

public class InviteFriendResult {

    public int code;
    public int data;
    public String message;
}
