package com.braredex.uhouzzbuy.model;

/**
 * Answer to deleting a roommate post.
 */
public class DeleteFindRoommateResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public int is_publish_roommate;
    }
}
