package com.avoscloud.leanchatlib.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

/**
 * A find-roommate post shared in a chat: its details are in the attrs.
 */
public class AVIMFindRoommateHouseMessage extends AVIMTypedMessage {
    /** Message type number of this kind. */
    public static final int TYPE = 5;

    private Map<String, Object> attrs;

    public AVIMFindRoommateHouseMessage() {
        setMessageType(TYPE);
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
