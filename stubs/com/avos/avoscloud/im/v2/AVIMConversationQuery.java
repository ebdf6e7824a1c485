// Stand-in for the LeanCloud IM conversation query (part of the in-memory IM replacement; the IM
// server can't be had here): it searches IMStore among the client's conversations.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.List;

public class AVIMConversationQuery {
    private final AVIMClient client;
    private List<String> members;
    private boolean includeSelf;
    private int limit = 10;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    /** Only conversations whose members are exactly these (and this client when includeSelf). */
    public AVIMConversationQuery withMembers(List<String> members, boolean includeSelf) {
        this.members = new ArrayList<String>(members);
        this.includeSelf = includeSelf;
        return this;
    }

    public AVIMConversationQuery setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /** The store always holds each conversation's last message, so there is nothing to turn on. */
    public AVIMConversationQuery setWithLastMessagesRefreshed(boolean refresh) {
        return this;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> result = new ArrayList<AVIMConversation>();
        for (IMStore.Record record : IMStore.get().query(client.getClientId(), members, includeSelf, limit)) {
            result.add(client.conversationOf(record));
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                callback.done(result, null);
            }
        });
    }
}
