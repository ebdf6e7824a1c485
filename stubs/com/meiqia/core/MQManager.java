/*
 * Stand-in for Meiqia's MQManager (the Meiqia customer-service SDK is not served by a registry):
 * the chat service is not rebuilt and cannot be reached, so asking for unread messages fails.
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnGetMessageListCallback;

public class MQManager {
    /** The code passed to onFailure when the service cannot be reached. */
    public static final int ERROR_NO_SERVICE = 20001;

    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void getUnreadMessages(OnGetMessageListCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NO_SERVICE, "the customer-service chat is not available");
        }
    }
}
