/*
 * Maps a response with its own code and message and an array of DataEntity items, each pairing a
 * title and content with an integer type and an unread count.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MyMessageListResult {

    /**
     * code : 1
     * message : 消息
     * data : [{"content":"主人卡卡罗特","title":"移动时代发","type":1,"unReadNum":3},{"content":"主人卡卡罗特","title":"移动时代发","type":1,"unReadNum":3}]
     */

    public int code;
    public String message;
    public List<DataEntity> data;

    public static class DataEntity {
        /**
         * content : 主人卡卡罗特
         * title : 移动时代发
         * type : 1
         * unReadNum : 3
         */

        public String content;
        public String title;
        public int type;
        public int unReadNum;
    }
}
