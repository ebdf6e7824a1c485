package com.avoscloud.leanchatlib.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

/**
 * A house shared in a chat: its details are in the attrs (id or nestID, title, picture...).
 */
public class AVIMHouseMessage extends AVIMTypedMessage {
    /** Message type number of this kind. */
    public static final int TYPE = 2;

    private Map<String, Object> attrs;

    public AVIMHouseMessage() {
        setMessageType(TYPE);
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
