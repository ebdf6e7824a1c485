/*
 * Stand-in for JsBridge's BridgeWebView (JsBridge is not served by a registry): a WebView through
 * which Java and the page's JavaScript call each other's named handlers and answer by callback.
 *
 * Protocol (own): messages are JSON objects {handlerName, data, callbackId} for a call and
 * {responseId, responseData} for an answer. The page sends them to the "AndroidBridge" JavaScript
 * interface (receive); Java sends them with WebViewJavascriptBridge._handleMessageFromNative(json).
 * The page side, window.WebViewJavascriptBridge with init, registerHandler, callHandler and send,
 * is installed once the page has loaded; messages sent before that wait in a queue.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";

    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},seq=0,defaultHandler=null;"
            + "function post(m){AndroidBridge.receive(JSON.stringify(m));}"
            + "function call(name,data,cb){var m={data:data};if(name){m.handlerName=name;}"
            + "if(cb){var id='js_'+(++seq)+'_'+Date.now();callbacks[id]=cb;m.callbackId=id;}post(m);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){call(n,d,cb);},"
            + "send:function(d,cb){call(null,d,cb);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c){c(m.responseData);}return;}"
            + "var reply=m.callbackId?function(r){post({responseId:m.callbackId,responseData:r});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,reply);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> queue = new ArrayList<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Receiver(), "AndroidBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's handler of this name; the page's answer goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        sendMessage(handlerName, data, callBack);
    }

    /** Sends data to the page's default handler. */
    public void send(String data, CallBackFunction callBack) {
        sendMessage(null, data, callBack);
    }

    private void sendMessage(String handlerName, String data, CallBackFunction callBack) {
        JSONObject m = new JSONObject();
        try {
            if (handlerName != null) {
                m.put("handlerName", handlerName);
            }
            m.put("data", data);
            if (callBack != null) {
                String id = "java_" + (++nextCallbackId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(id, callBack);
                m.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatch(m.toString());
    }

    private void dispatch(String json) {
        if (queue != null) {
            queue.add(json);
            return;
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(json) + ");", null);
    }

    /** A new page is loading: its bridge is not there yet, so messages wait again. */
    void onPageStarting() {
        if (queue == null) {
            queue = new ArrayList<>();
        }
    }

    /** The page has loaded: installs the bridge and sends the queued messages. */
    void onPageLoaded() {
        evaluateJavascript(BRIDGE_JS, null);
        List<String> pending = queue;
        queue = null;
        if (pending != null) {
            for (String json : pending) {
                dispatch(json);
            }
        }
    }

    /** Handles a message from the page, on the main thread. */
    void handleMessageFromPage(String json) {
        JSONObject m;
        try {
            m = new JSONObject(json);
        } catch (JSONException e) {
            Log.w(TAG, "bad message from page: " + json);
            return;
        }
        String responseId = m.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(text(m.opt("responseData")));
            }
            return;
        }
        final String callbackId = m.optString("callbackId", null);
        CallBackFunction reply = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject r = new JSONObject();
                try {
                    r.put("responseId", callbackId);
                    r.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                dispatch(r.toString());
            }
        };
        String name = m.optString("handlerName", null);
        BridgeHandler handler = name != null ? handlers.get(name) : defaultHandler;
        if (handler != null) {
            handler.handler(text(m.opt("data")), reply);
        } else {
            Log.w(TAG, "no handler named " + name);
        }
    }

    private static String text(Object o) {
        return o == null || o == JSONObject.NULL ? null : o.toString();
    }

    private class Receiver {
        @JavascriptInterface
        public void receive(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }
}
