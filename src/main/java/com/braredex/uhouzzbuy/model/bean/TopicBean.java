package com.braredex.uhouzzbuy.model.bean;

/**
 * A talk topic.
 */
public class TopicBean {

    public String topic_content;
}
