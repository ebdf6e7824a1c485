package com.avoscloud.leanchatlib.controller;

import java.util.HashSet;
import java.util.Set;

/**
 * Chat message handling state shared by the screens.
 */
public class MessageHandler {
    /**
     * Ids of the conversations whose new messages raise no notification (groups the user muted).
     * The group detail screen keeps it and saves it as JSON under "silentConversationId".
     */
    public static Set<String> silentConversationId = new HashSet<String>();
}
