package com.avoscloud.leanchatlib.utils;

/**
 * The signed-in chat client and the extras the chat screen is started with.
 */
public class ChatConstants {
    /** Chat client id of the signed-in user (the user's id); set when the user signs in. */
    public static String clientId;

    /** Extra: id of the conversation to open. */
    public static final String CONVERSATION_ID = "conversation_id";
    /** Extra: id of the user to chat with; the single conversation is found or created. */
    public static final String MEMBER_ID = "member_id";
}
