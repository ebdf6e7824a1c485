// Stand-in for the LeanCloud IM typed message (part of the in-memory IM replacement; the IM server
// can't be had here). Each subclass sets its type number in its constructor.
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessage extends AVIMMessage {
    private int messageType;

    public int getMessageType() {
        return messageType;
    }

    protected void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
