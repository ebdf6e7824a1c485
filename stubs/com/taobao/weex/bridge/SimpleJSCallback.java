/*
 * Stand-in for Weex's SimpleJSCallback (Weex is not served by a registry): answers a JS call
 * through WXBridgeManager, by instance and callback id. Serializable, so it can ride in an Intent.
 */
package com.taobao.weex.bridge;

import java.io.Serializable;

public class SimpleJSCallback implements JSCallback, Serializable {
    private final String instanceId;
    private final String callbackId;

    public SimpleJSCallback(String instanceId, String callbackId) {
        this.instanceId = instanceId;
        this.callbackId = callbackId;
    }

    @Override
    public void invoke(Object data) {
        WXBridgeManager.getInstance().callbackJavascript(instanceId, callbackId, data, false);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        WXBridgeManager.getInstance().callbackJavascript(instanceId, callbackId, data, true);
    }
}
