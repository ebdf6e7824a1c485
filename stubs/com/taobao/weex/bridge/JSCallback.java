/*
 * Stand-in for Weex's JSCallback (Weex is not served by a registry): an answer to a JS call.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
