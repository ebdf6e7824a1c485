/*
 * Plain holder of a login reply's token, id and profile strings, plus the jump flag and the
 * is_publish_roommate int.
 */
package com.braredex.uhouzzbuy.model;

public class AccessTokenResult {

    public String access_token;
    public String cust_id;

    public String name;

    public String email;

    public String avatar;

    public String mobile;

    public String type;

    public boolean jump;

    public String im_cust_id;
    public String customerServiceId;

    public String uhouzz_token;

    public int is_publish_roommate;



}
