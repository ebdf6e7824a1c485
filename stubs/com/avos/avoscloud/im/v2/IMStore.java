// Part of the in-memory stand-in for the LeanCloud IM service (the IM server can't be had here):
// the "server" side, shared by every AVIMClient of the process. It keeps conversations (members,
// name, attributes) and their message history, so that what one client sends, another's query
// returns. The app's backend writes its groups' conversations here (serverConversation), as it does
// through the service's server API.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IMStore {
    /** Flag bit of a transient message: delivered but not kept in the history. */
    static final int TRANSIENT_FLAG = 16;

    /** One conversation as the server keeps it. */
    static class Record {
        String id;
        String name;
        String creator;
        /** Created as unique: a later unique creation with the same members returns it. */
        boolean unique;
        final List<String> members = new ArrayList<String>();
        final Map<String, Object> attributes = new HashMap<String, Object>();
        final List<AVIMMessage> messages = new ArrayList<AVIMMessage>();
    }

    private static final IMStore INSTANCE = new IMStore();
    private static Handler mainHandler;

    private final Map<String, Record> records = new LinkedHashMap<String, Record>();
    private long nextId = 1;
    private long lastTimestamp;

    static IMStore get() {
        return INSTANCE;
    }

    /** Runs r on the main thread, after the caller returns, as the service's answers arrive. */
    static synchronized void post(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    private String newId(String prefix) {
        return prefix + Long.toHexString(System.currentTimeMillis()) + "-" + (nextId++);
    }

    /** Strictly increasing send times, so the history order is the send order. */
    private long now() {
        long t = System.currentTimeMillis();
        if (t <= lastTimestamp) {
            t = lastTimestamp + 1;
        }
        lastTimestamp = t;
        return t;
    }

    private static boolean sameMembers(List<String> a, List<String> b) {
        return new HashSet<String>(a).equals(new HashSet<String>(b));
    }

    private static List<String> withCreator(String creator, List<String> members) {
        List<String> all = new ArrayList<String>();
        if (members != null) {
            for (String m : members) {
                if (m != null && !all.contains(m)) {
                    all.add(m);
                }
            }
        }
        if (creator != null && !all.contains(creator)) {
            all.add(creator);
        }
        return all;
    }

    /**
     * Creates a conversation of the creator and the given members. When unique, an existing
     * conversation that was created unique with exactly the same members is returned instead.
     */
    synchronized Record create(String creator, List<String> members, String name,
                               Map<String, Object> attributes, boolean unique) {
        List<String> all = withCreator(creator, members);
        if (unique) {
            for (Record r : records.values()) {
                if (r.unique && sameMembers(r.members, all)) {
                    return r;
                }
            }
        }
        Record r = new Record();
        r.id = newId("conv-");
        r.name = name;
        r.creator = creator;
        r.unique = unique;
        r.members.addAll(all);
        if (attributes != null) {
            r.attributes.putAll(attributes);
        }
        records.put(r.id, r);
        return r;
    }

    synchronized Record find(String id) {
        return records.get(id);
    }

    /**
     * The conversation with this id. An id that no client created here comes from the app's
     * backend (a group's conversation, whose ids the backend hands only to its members): unless the
     * backend wrote it (serverConversation) it starts empty, and each client that asks for it is
     * one of its members.
     */
    synchronized Record findOrCreate(String id, String clientId) {
        Record r = records.get(id);
        if (r == null) {
            r = new Record();
            r.id = id;
            records.put(id, r);
        }
        if (r.creator == null && clientId != null && !r.members.contains(clientId)) {
            r.members.add(clientId);
        }
        return r;
    }

    /**
     * Writes the conversation with this id as the app's backend does for a group: its name, members
     * and attributes; its messages stay. Like the other conversations the backend hands out, each
     * client that asks for it becomes one of its members (findOrCreate).
     */
    public static void serverConversation(String id, String name, List<String> members, Map<String, Object> attributes) {
        synchronized (INSTANCE) {
            Record r = INSTANCE.findOrCreate(id, null);
            r.name = name;
            r.members.clear();
            r.members.addAll(members);
            r.attributes.clear();
            r.attributes.putAll(attributes);
        }
    }

    /**
     * The conversations the client is a member of; when members is not null, only those whose
     * member set is exactly members (plus the client when includeSelf).
     */
    synchronized List<Record> query(String clientId, List<String> members, boolean includeSelf, int limit) {
        List<Record> result = new ArrayList<Record>();
        List<String> wanted = null;
        if (members != null) {
            wanted = includeSelf ? withCreator(clientId, members) : new ArrayList<String>(members);
        }
        for (Record r : records.values()) {
            if (!r.members.contains(clientId)) {
                continue;
            }
            if (wanted != null && !sameMembers(r.members, wanted)) {
                continue;
            }
            result.add(r);
            if (limit > 0 && result.size() >= limit) {
                break;
            }
        }
        return result;
    }

    synchronized void updateAttributes(String id, Map<String, Object> attributes) {
        Record r = records.get(id);
        if (r != null) {
            r.attributes.clear();
            r.attributes.putAll(attributes);
        }
    }

    /**
     * Stamps the message as sent by from into the conversation and keeps it, as the service hands
     * it over (AVIMMessage.received), in the history unless the flag marks it transient. Only
     * members may send; null when from may not, else the message as the other members get it.
     */
    synchronized AVIMMessage send(String id, String from, AVIMMessage message, int flag) {
        Record r = records.get(id);
        if (r == null || !r.members.contains(from)) {
            return null;
        }
        message.conversationId = id;
        message.from = from;
        if (message.messageId == null) {
            message.messageId = newId("msg-");
        }
        message.timestamp = now();
        message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent;
        AVIMMessage received = message.received();
        if ((flag & TRANSIENT_FLAG) == 0 && !kept(r, message.messageId)) {
            r.messages.add(received);
        }
        return received;
    }

    private static boolean kept(Record r, String messageId) {
        for (AVIMMessage m : r.messages) {
            if (messageId.equals(m.messageId)) {
                return true;
            }
        }
        return false;
    }

    /** The last kept message, or null. */
    synchronized AVIMMessage lastMessage(String id) {
        Record r = records.get(id);
        if (r == null || r.messages.isEmpty()) {
            return null;
        }
        return r.messages.get(r.messages.size() - 1);
    }

    /**
     * Up to limit messages, oldest first. With beforeId null the newest ones; otherwise those sent
     * before the message with that id and timestamp.
     */
    synchronized List<AVIMMessage> history(String id, String beforeId, long beforeTimestamp, int limit) {
        List<AVIMMessage> result = new ArrayList<AVIMMessage>();
        Record r = records.get(id);
        if (r == null) {
            return result;
        }
        int end = r.messages.size();
        if (beforeId != null) {
            end = 0;
            for (int i = 0; i < r.messages.size(); i++) {
                AVIMMessage m = r.messages.get(i);
                if (beforeId.equals(m.messageId) || m.timestamp >= beforeTimestamp) {
                    break;
                }
                end = i + 1;
            }
        }
        int start = Math.max(0, end - limit);
        result.addAll(r.messages.subList(start, end));
        return result;
    }

    synchronized void deleteMessages(String id, List<AVIMMessage> messages) {
        Record r = records.get(id);
        if (r == null || messages == null) {
            return;
        }
        for (AVIMMessage m : messages) {
            for (int i = r.messages.size() - 1; i >= 0; i--) {
                String mid = r.messages.get(i).messageId;
                if (mid != null && mid.equals(m.messageId)) {
                    r.messages.remove(i);
                }
            }
        }
    }
}
