/*
 * Holds a list of message summaries, each with a title, content, a type number, an unread count
 * and a message_remind int.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class UnReadMsgResult extends BaseData  {

    public List<DataEntity> data;

    public static class DataEntity {
        public String title;
        public String content;
        public int type;
        public int unReadNum;
        public int message_remind;
    }
}
