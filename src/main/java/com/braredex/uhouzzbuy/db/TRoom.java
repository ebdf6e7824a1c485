package com.braredex.uhouzzbuy.db;

import java.util.Date;

/**
 * A cached chat room: the conversation id, its unread count, whether the user removed it from the
 * list, and when it was last entered.
 */
public class TRoom {

    String conversationId;
    int unreadCount;
    boolean delete;
    Date updateTime;

    public TRoom(String conversationId, int unreadCount, boolean delete, Date updateTime) {
        this.conversationId = conversationId;
        this.unreadCount = unreadCount;
        this.delete = delete;
        this.updateTime = updateTime;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
