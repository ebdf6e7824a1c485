package com.avoscloud.leanchatlib.event;

import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * A message was recalled and leaves the chat list.
 */
public class RecallMessageEvent {
    public AVIMMessage message;
}
