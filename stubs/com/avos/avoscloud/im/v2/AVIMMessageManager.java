// Stand-in for the LeanCloud IM message manager (part of the in-memory IM replacement; the IM
// server can't be had here): keeps the handlers that IMStore delivers messages to.
package com.avos.avoscloud.im.v2;

import java.util.LinkedHashMap;
import java.util.Map;

public class AVIMMessageManager {
    private static final Map<Class<? extends AVIMMessage>, AVIMTypedMessageHandler<?>> HANDLERS =
            new LinkedHashMap<Class<? extends AVIMMessage>, AVIMTypedMessageHandler<?>>();

    /** Messages of the class (and its subclasses) go to the handler; it replaces an earlier one. */
    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> clazz, AVIMTypedMessageHandler<?> handler) {
        HANDLERS.put(clazz, handler);
    }

    /** Hands the message to each handler registered for its class, as the client received it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void deliver(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        Map<Class<? extends AVIMMessage>, AVIMTypedMessageHandler<?>> handlers;
        synchronized (AVIMMessageManager.class) {
            handlers = new LinkedHashMap<Class<? extends AVIMMessage>, AVIMTypedMessageHandler<?>>(HANDLERS);
        }
        for (Map.Entry<Class<? extends AVIMMessage>, AVIMTypedMessageHandler<?>> e : handlers.entrySet()) {
            if (e.getKey().isInstance(message) && message instanceof AVIMTypedMessage) {
                ((AVIMTypedMessageHandler) e.getValue()).onMessage((AVIMTypedMessage) message, conversation, client);
            }
        }
    }
}
