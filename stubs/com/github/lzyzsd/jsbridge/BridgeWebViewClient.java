/*
 * Stand-in for JsBridge's BridgeWebViewClient (JsBridge is not served by a registry): when a page
 * has loaded, installs the bridge script in it and sends the messages queued before (subclasses
 * that override onPageFinished call super first).
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /** For subclasses that do not hold the view: the view given to onPageFinished is used. */
    public BridgeWebViewClient() {
        this(null);
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        BridgeWebView target = webView != null ? webView : view instanceof BridgeWebView ? (BridgeWebView) view : null;
        if (target != null) {
            target.onPageStarting();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        BridgeWebView target = webView != null ? webView : view instanceof BridgeWebView ? (BridgeWebView) view : null;
        if (target != null) {
            target.onPageLoaded();
        }
    }
}
