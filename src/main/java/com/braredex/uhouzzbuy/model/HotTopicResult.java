package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The topics talked about most.
 */
public class HotTopicResult extends BaseData {

    public List<TopicListData> data;

    public static class TopicListData {

        public String topic_content;
    }
}
