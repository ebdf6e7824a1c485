/*
 * Holds an AVIMConversation and an AVIMHintMessage; it does not implement IEvent.
 */
package com.braredex.uhouzzbuy.events;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.message.AVIMHintMessage;

/**
 * Description :群聊建立
 */

public class NewGroupCreateEvent {
   public AVIMConversation conversation;
   public AVIMHintMessage message;

}
