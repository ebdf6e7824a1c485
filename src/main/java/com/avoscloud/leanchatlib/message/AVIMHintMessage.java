package com.avoscloud.leanchatlib.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

/**
 * A hint line in a chat (a recall notice, a group notice, a warning): text, and attrs that tell its kind (type "3" recall, "6" group created).
 */
public class AVIMHintMessage extends AVIMTypedMessage {
    /** Message type number of this kind. */
    public static final int TYPE = 3;

    private String text;
    private Map<String, Object> attrs;

    public AVIMHintMessage() {
        setMessageType(TYPE);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
