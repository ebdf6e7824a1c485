/*
 * Holds the timeline answer: BaseData's code and message, then data wrapping the list of
 * DynamicBean entries.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.DynamicBean;

import java.util.List;

/**
 * A user's timeline.
 */
public class DynamicListResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public List<DynamicBean> list;
    }
}
