/*
 * Stand-in for Weex's WXModule (Weex is not served by a registry): a native module that JS pages
 * call, with the instance that called it.
 */
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
