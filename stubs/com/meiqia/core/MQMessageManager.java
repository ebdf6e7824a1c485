/*
 * Stand-in for Meiqia's MQMessageManager (the Meiqia SDK is not served by a registry): no chat
 * service runs here, so no message is known.
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;

public class MQMessageManager {
    private static MQMessageManager instance;

    public static synchronized MQMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQMessageManager();
        }
        return instance;
    }

    /** The received message with this id, or null. */
    public MQMessage getMQMessage(String msgId) {
        return null;
    }
}
