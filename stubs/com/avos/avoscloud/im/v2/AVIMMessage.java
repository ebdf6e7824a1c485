// Stand-in for the LeanCloud IM message (part of the in-memory IM replacement; the IM server can't
// be had here). The replacement fills id, conversation, timestamp and status when it is sent.
package com.avos.avoscloud.im.v2;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;
import java.util.Map;

public class AVIMMessage implements Cloneable {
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

    /**
     * This message as the service hands it over (to the other members, and in the history): a copy
     * whose attrs, where the message has them, went over the wire as JSON and come back as JSON
     * objects and arrays.
     */
    AVIMMessage received() {
        try {
            AVIMMessage copy = (AVIMMessage) clone();
            for (Method getAttrs : getClass().getMethods()) {
                if (getAttrs.getName().equals("getAttrs") && getAttrs.getParameterTypes().length == 0) {
                    Object attrs = getAttrs.invoke(this);
                    if (attrs != null) {
                        getClass().getMethod("setAttrs", Map.class).invoke(copy, JSON.parseObject(JSON.toJSONString(attrs)));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException | CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
