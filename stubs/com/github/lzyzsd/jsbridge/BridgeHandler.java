/*
 * Stand-in for JsBridge's BridgeHandler (JsBridge is not served by a registry): handles a call
 * from the page and answers through the function.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
