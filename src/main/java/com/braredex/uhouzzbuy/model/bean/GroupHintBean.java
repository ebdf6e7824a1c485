package com.braredex.uhouzzbuy.model.bean;

import java.io.Serializable;

/**
 * A user named in a group notice: id and name.
 */
public class GroupHintBean implements Serializable {

    private String cust_id;
    private String username;

    public GroupHintBean(String cust_id, String username) {
        this.cust_id = cust_id;
        this.username = username;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getUsername() {
        return username;
    }
}
