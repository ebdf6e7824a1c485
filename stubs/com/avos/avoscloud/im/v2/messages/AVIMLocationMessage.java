// Stand-in for the LeanCloud IM location message (part of the in-memory IM replacement; the IM
// server can't be had here): a point plus its address text.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

public class AVIMLocationMessage extends AVIMTypedMessage {
    private AVGeoPoint location;
    private String text;
    private Map<String, Object> attrs;

    public AVIMLocationMessage() {
        setMessageType(AVIMReservedMessageType.LocationMessageType.getType());
    }

    public AVGeoPoint getLocation() {
        return location;
    }

    public void setLocation(AVGeoPoint location) {
        this.location = location;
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
