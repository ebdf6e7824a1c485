// Stand-in for the LeanCloud IM message (part of the in-memory IM replacement; the IM server can't
// be had here). The replacement fills id, conversation, timestamp and status when it is sent.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    /** Delivery state of a message. */
    public enum AVIMMessageStatus {
        AVIMMessageStatusNone, AVIMMessageStatusSending, AVIMMessageStatusSent, AVIMMessageStatusFailed
    }

    String conversationId;
    String from;
    String messageId;
    long timestamp;
    AVIMMessageStatus status = AVIMMessageStatus.AVIMMessageStatusNone;

    public String getConversationId() {
        return conversationId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessageId() {
        return messageId;
    }

    /** Send time in milliseconds; 0 before the message is sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public AVIMMessageStatus getMessageStatus() {
        return status;
    }
}
