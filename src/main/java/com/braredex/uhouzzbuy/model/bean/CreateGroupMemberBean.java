/*
 * Keeps a pickable user's id, name, memo name and picture URL in private fields. The plain getters
 * and setters neither check nor change the value, so a null set is a null returned.
 */
package com.braredex.uhouzzbuy.model.bean;

/**
 * A user who can be picked for a new group.
 */
public class CreateGroupMemberBean {

    private String cus_id;
    private String name;
    private String memoname;
    private String img_url;

    public String getCus_id() {
        return cus_id;
    }

    public void setCus_id(String cus_id) {
        this.cus_id = cus_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemoname() {
        return memoname;
    }

    public void setMemoname(String memoname) {
        this.memoname = memoname;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
