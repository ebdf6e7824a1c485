/*
 * Holds three strings: openid, username and profileimgurl.
 */
package com.braredex.uhouzzbuy.model;

public class WeiboFriendBean {

    public String openid;
    public String username;
    public String profileimgurl;
}
