/*
 * Gives a chat group's ids, name, picture and announcement, together with its members as shared
 * beans.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.GroupMemberListBean;

import java.util.List;

/**
 * A chat group's details with its members.
 */
public class GroupsDataResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String group_id;
        public String conv_id;
        public String name;
        public String profileimgurl;
        public String announcement;
        public List<GroupMemberListBean> groupMembers;
    }
}
