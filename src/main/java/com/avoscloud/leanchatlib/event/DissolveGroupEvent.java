package com.avoscloud.leanchatlib.event;

import com.avos.avoscloud.im.v2.AVIMConversation;

/**
 * Posted when a group conversation has been dissolved; the open chat shows a hint.
 */
public class DissolveGroupEvent {
    public AVIMConversation conversation;
}
