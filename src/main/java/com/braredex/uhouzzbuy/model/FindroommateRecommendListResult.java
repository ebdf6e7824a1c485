/*
 * Wraps the recommended roommate posts in a data object that holds one list of shared beans.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.RecommendRoommateBean;

import java.util.List;

/**
 * Roommate posts recommended to the user.
 */
public class FindroommateRecommendListResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public List<RecommendRoommateBean> list;
    }
}
