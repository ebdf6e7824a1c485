/*
 * Bridges a JavaScript call from a WebView page to Java: jumpActivity passes its string argument
 * unchanged to the WebViewInfterface supplied at construction.
 */
package com.braredex.uhouzzbuy.webviewinterface;

import android.webkit.JavascriptInterface;

public class InvitationInterface {
    private WebViewInfterface mWebViewInfterface;


    public InvitationInterface(WebViewInfterface webViewInfterface) {
        this.mWebViewInfterface = webViewInfterface;
    }

    /*
    * 跳转界面
    * */
    @JavascriptInterface
    public void jumpActivity(String str) {
        mWebViewInfterface.setActivityName(str);
    }



}
