/*
 * Returns the ids of a new chat group and of its conversation.
 */
package com.braredex.uhouzzbuy.model;

/**
 * The group just made.
 */
public class CreateGroupResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String group_id;
        public String conv_id;
    }
}
