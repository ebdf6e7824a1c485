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

    /** The same user, whatever the name: a set of picked users holds each id once. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupHintBean)) {
            return false;
        }
        String other = ((GroupHintBean) o).cust_id;
        return cust_id == null ? other == null : cust_id.equals(other);
    }

    @Override
    public int hashCode() {
        return cust_id == null ? 0 : cust_id.hashCode();
    }
}
