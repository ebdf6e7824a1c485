package com.braredex.uhouzzbuy.db;

/**
 * A cached chat group: its conversation id, server group id, name and picture.
 */
public class ThirdPartGroup {

    String conv_id;
    String group_id;
    String name;
    String profileimgurl;

    public ThirdPartGroup(String conv_id, String group_id, String name, String profileimgurl) {
        this.conv_id = conv_id;
        this.group_id = group_id;
        this.name = name;
        this.profileimgurl = profileimgurl;
    }
}
