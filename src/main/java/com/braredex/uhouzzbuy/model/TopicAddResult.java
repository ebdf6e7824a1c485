/*
 * Holds a response whose payload is one TopicBean, with code and message.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.TopicBean;

public class TopicAddResult {
    public int code;
    public TopicBean data;
    public String message;
}
