package com.avoscloud.leanchatlib.utils;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The chat message notification, and the conversations on screen whose messages need none.
 */
public class NotificationUtils {
    /** Id of the notification that tells of new chat messages. */
    public static final int REPLY_NOTIFY_ID = 1;

    private static final Set<String> notificationTags = new HashSet<String>();

    /** The conversation is on screen: its messages need no notification. */
    public static synchronized void addTag(String tag) {
        notificationTags.add(tag);
    }

    /** True unless the conversation with this tag is on screen. */
    public static synchronized boolean isShowNotification(String tag) {
        return !notificationTags.contains(tag);
    }

    public static synchronized void removeTag(String tag) {
        notificationTags.remove(tag);
    }

    /** Removes the chat message notification. */
    public static void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(REPLY_NOTIFY_ID);
        }
    }
}
