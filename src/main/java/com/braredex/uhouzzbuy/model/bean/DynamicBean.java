package com.braredex.uhouzzbuy.model.bean;

/**
 * A post in a user's timeline.
 */
public class DynamicBean {

    public String diary_id;
    public int curr_thumbup;
    public int thumbup_num;
}
