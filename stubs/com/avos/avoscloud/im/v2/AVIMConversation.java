// Stand-in for the LeanCloud IM conversation (part of the in-memory IM replacement; the IM server
// can't be had here). It is one client's copy of a conversation in IMStore: attributes changed
// here reach the store with updateInfoInBackground, and fetchInfoInBackground reads them back. A
// message sent here reaches the other members' clients through AVIMMessageManager.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversation {
    /** Page size of queryMessages without a limit. */
    private static final int DEFAULT_QUERY_LIMIT = 20;

    private final AVIMClient client;
    private final String conversationId;
    private String name;
    private List<String> members = new ArrayList<String>();
    private Map<String, Object> attributes = new HashMap<String, Object>();

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    synchronized void copyFrom(IMStore.Record record) {
        synchronized (IMStore.get()) {
            name = record.name;
            members = new ArrayList<String>(record.members);
            attributes = new HashMap<String, Object>(record.attributes);
        }
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getName() {
        return name;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public synchronized Object getAttribute(String key) {
        return attributes.get(key);
    }

    /** Changes this copy only; updateInfoInBackground saves it. */
    public synchronized void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    /** The last message kept in the conversation's history, or null. */
    public AVIMMessage getLastMessage() {
        return IMStore.get().lastMessage(conversationId);
    }

    private static void answer(final AVIMConversationCallback callback, final AVIMException e) {
        if (callback != null) {
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(e);
                }
            });
        }
    }

    private static void answer(final AVIMMessagesQueryCallback callback, final List<AVIMMessage> list) {
        if (callback != null) {
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(list, null);
                }
            });
        }
    }

    /** Reads name, members and attributes again from the store. */
    public void fetchInfoInBackground(AVIMConversationCallback callback) {
        IMStore.Record record = IMStore.get().find(conversationId);
        if (record == null) {
            answer(callback, new AVIMException("conversation not found: " + conversationId));
            return;
        }
        copyFrom(record);
        answer(callback, null);
    }

    /** Saves this copy's attributes to the store. */
    public void updateInfoInBackground(AVIMConversationCallback callback) {
        if (IMStore.get().find(conversationId) == null) {
            answer(callback, new AVIMException("conversation not found: " + conversationId));
            return;
        }
        Map<String, Object> copy;
        synchronized (this) {
            copy = new HashMap<String, Object>(attributes);
        }
        IMStore.get().updateAttributes(conversationId, copy);
        answer(callback, null);
    }

    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        sendMessage(message, 0, callback);
    }

    /**
     * Sends as this client. A flag with bit 16 makes the message transient: it is not kept in the
     * history. A client that is not a member gets an error and the message is marked failed.
     */
    public void sendMessage(AVIMMessage message, int messageFlag, AVIMConversationCallback callback) {
        message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending;
        AVIMMessage received = IMStore.get().send(conversationId, client.getClientId(), message, messageFlag);
        if (received != null) {
            answer(callback, null);
            deliver(received);
        } else {
            message.conversationId = conversationId;
            message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed;
            answer(callback, new AVIMException(client.getClientId() + " is not a member of " + conversationId));
        }
    }

    /** Hands the sent message to the other members' clients of this process (AVIMMessageManager). */
    private void deliver(final AVIMMessage message) {
        final IMStore.Record record = IMStore.get().find(conversationId);
        List<String> members;
        synchronized (IMStore.get()) {
            members = new ArrayList<String>(record.members);
        }
        for (String member : members) {
            final AVIMClient other = member.equals(client.getClientId()) ? null : AVIMClient.existing(member);
            if (other != null) {
                IMStore.post(new Runnable() {
                    @Override
                    public void run() {
                        AVIMMessageManager.deliver(message, other.conversationOf(record), other);
                    }
                });
            }
        }
    }

    /** The newest messages, oldest first. */
    public void queryMessages(AVIMMessagesQueryCallback callback) {
        answer(callback, IMStore.get().history(conversationId, null, 0, DEFAULT_QUERY_LIMIT));
    }

    /** Up to limit messages sent before the given one, oldest first. */
    public void queryMessages(String messageId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
        answer(callback, IMStore.get().history(conversationId, messageId, timestamp, limit));
    }

    /** The newest limit messages, oldest first. */
    public void queryMessagesFromServer(int limit, AVIMMessagesQueryCallback callback) {
        answer(callback, IMStore.get().history(conversationId, null, 0, limit));
    }
}
