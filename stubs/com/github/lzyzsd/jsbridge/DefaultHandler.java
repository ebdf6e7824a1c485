/*
 * Stand-in for JsBridge's DefaultHandler (JsBridge is not served by a registry): the handler for
 * messages sent without a handler name; it answers with an empty reply.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
