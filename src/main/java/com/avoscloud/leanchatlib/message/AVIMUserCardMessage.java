package com.avoscloud.leanchatlib.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

/**
 * A user card shared in a chat: cardUsername, cardAvatar, cardUserId and cardMark in the attrs.
 */
public class AVIMUserCardMessage extends AVIMTypedMessage {
    /** Message type number of this kind. */
    public static final int TYPE = 4;

    private Map<String, Object> attrs;

    public AVIMUserCardMessage() {
        setMessageType(TYPE);
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
