/*
 * Stand-in for JsBridge's CallBackFunction (JsBridge is not served by a registry): receives the
 * answer to a call.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
