/*
 * Holds a url and a share title as two plain string fields.
 */
package com.braredex.uhouzzbuy.model;

public class InvitationFriendsShareResult {

    public String url;
    public String shareTitle;
}
