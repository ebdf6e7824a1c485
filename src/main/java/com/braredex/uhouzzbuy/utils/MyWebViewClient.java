package com.braredex.uhouzzbuy.utils;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * The web view client of the app's web pages: the JS bridge's client (it installs the bridge when
 * a page has loaded), which the pages extend with their own link handling.
 */
public class MyWebViewClient extends BridgeWebViewClient {
    public MyWebViewClient() {
        super();
    }
}
