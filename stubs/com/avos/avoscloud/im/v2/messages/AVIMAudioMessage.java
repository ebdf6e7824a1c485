// Stand-in for the LeanCloud IM audio message (part of the in-memory IM replacement; the IM server
// can't be had here): a recorded audio file on this device.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;

import java.io.IOException;

public class AVIMAudioMessage extends AVIMFileMessage {
    public AVIMAudioMessage(String localPath) throws IOException {
        super(localPath);
        setMessageType(AVIMReservedMessageType.AudioMessageType.getType());
    }
}
