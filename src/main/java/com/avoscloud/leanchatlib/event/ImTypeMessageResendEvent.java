package com.avoscloud.leanchatlib.event;

import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * Asks the chat to send a failed message again.
 */
public class ImTypeMessageResendEvent {
    public AVIMMessage message;
}
