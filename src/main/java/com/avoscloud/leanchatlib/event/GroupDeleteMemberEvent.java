package com.avoscloud.leanchatlib.event;

import com.avos.avoscloud.im.v2.AVIMConversation;

/**
 * Posted when members were removed from a group conversation; the open chat shows a hint.
 */
public class GroupDeleteMemberEvent {
    public AVIMConversation conversation;
}
