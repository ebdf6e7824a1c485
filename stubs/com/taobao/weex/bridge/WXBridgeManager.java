/*
 * Stand-in for Weex's WXBridgeManager (Weex is not served by a registry). No JS engine runs here,
 * so answers to JS callbacks are only logged.
 */
package com.taobao.weex.bridge;

import android.util.Log;

public class WXBridgeManager {
    private static final WXBridgeManager INSTANCE = new WXBridgeManager();

    public static WXBridgeManager getInstance() {
        return INSTANCE;
    }

    public void callbackJavascript(String instanceId, String callbackId, Object data, boolean keepAlive) {
        Log.d("WXBridgeManager", "callback " + instanceId + "/" + callbackId + ": " + data);
    }
}
