/*
 * The counts arrive as ints, while ids, text and add_time stay strings. img_url_list holds the
 * picture URLs.
 */
package com.braredex.uhouzzbuy.model.bean;

import java.util.List;

/**
 * A post in a user's timeline.
 */
public class DynamicBean {

    public String diary_id;
    public int curr_thumbup;
    public int thumbup_num;
    public String diary_content;
    public String add_time;
    public int comment_num;
    public List<String> img_url_list;
}
