/*
 * The posts sit two levels deep: data is an object whose own data field holds the list.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.RecommendRoommateBean;

import java.util.List;

/**
 * Roommate posts.
 */
public class RoomMateResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public List<RecommendRoommateBean> data;
    }
}
