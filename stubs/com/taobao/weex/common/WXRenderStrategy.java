/*
 * Stand-in for Weex's render strategies (Weex is not served by a registry).
 */
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE
}
