// Stand-in for the LeanCloud IM client (part of the in-memory IM replacement; the IM server can't
// be had here). One client per client id; its conversations live in IMStore.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMClient {
    private static final Map<String, AVIMClient> CLIENTS = new HashMap<String, AVIMClient>();

    private final String clientId;
    private final Map<String, AVIMConversation> conversations = new HashMap<String, AVIMConversation>();

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    /** The client with this id if one was made in this process, or null. */
    static synchronized AVIMClient existing(String clientId) {
        return CLIENTS.get(clientId);
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Creates a conversation of this client and members. When isUnique, an existing one created
     * unique with the same members is returned instead. Transient conversations are kept like the
     * others.
     */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique,
                                   final AVIMConversationCreatedCallback callback) {
        IMStore.Record record = IMStore.get().create(clientId, members, name, attributes, isUnique);
        final AVIMConversation conversation = conversationOf(record);
        if (callback != null) {
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(conversation, null);
                }
            });
        }
    }

    /** This client's copy of the conversation with the id, read from the store the first time. */
    public AVIMConversation getConversation(String conversationId) {
        if (conversationId == null) {
            return null;
        }
        synchronized (conversations) {
            AVIMConversation conversation = conversations.get(conversationId);
            if (conversation == null) {
                IMStore.Record record = IMStore.get().findOrCreate(conversationId, clientId);
                conversation = new AVIMConversation(this, conversationId);
                conversation.copyFrom(record);
                conversations.put(conversationId, conversation);
            }
            return conversation;
        }
    }

    /** This client's copy of the record, refreshed from it. */
    AVIMConversation conversationOf(IMStore.Record record) {
        synchronized (conversations) {
            AVIMConversation conversation = conversations.get(record.id);
            if (conversation == null) {
                conversation = new AVIMConversation(this, record.id);
                conversations.put(record.id, conversation);
            }
            conversation.copyFrom(record);
            return conversation;
        }
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }
}
