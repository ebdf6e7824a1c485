// Stand-in for the LeanCloud IM image message (part of the in-memory IM replacement; the IM server
// can't be had here): an image file on this device.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;

import java.io.IOException;

public class AVIMImageMessage extends AVIMFileMessage {
    public AVIMImageMessage(String localPath) throws IOException {
        super(localPath);
        setMessageType(AVIMReservedMessageType.ImageMessageType.getType());
    }
}
