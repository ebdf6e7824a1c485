// Stand-in for the LeanCloud IM message handler (part of the in-memory IM replacement; the IM
// server can't be had here): IMStore hands it each message that reaches a client of the process
// from another member of the conversation, on the main thread.
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessageHandler<T extends AVIMTypedMessage> {
    /** A message sent by another member reached the client. */
    public void onMessage(T message, AVIMConversation conversation, AVIMClient client) {
    }
}
