/*
 * Like the single-topic response, except that the payload is a list of TopicBean.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.TopicBean;

import java.util.List;

public class TopicResult {
    public int code;
    public List<TopicBean> data;
    public String message;
}
