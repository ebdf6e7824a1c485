package com.avoscloud.leanchatlib.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

/**
 * New members joined a group conversation; the message's text names them.
 */
public class NewGroupMemberEvent {
    public AVIMConversation conversation;
    public AVIMTextMessage message;
}
