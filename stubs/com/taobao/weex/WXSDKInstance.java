/*
 * Stand-in for Weex's WXSDKInstance (Weex is not served by a registry). The renderer of JS bundles
 * is not rebuilt and the bundles are not in the tree: render() answers the listener on the main
 * thread, with onException when there is no bundle, and otherwise with an empty root view
 * (onViewCreated) and onRenderSuccess. The lifecycle calls only track the state.
 */
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IWXRenderListener renderListener;
    private FrameLayout rootView;
    private int width;
    private int height;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void render(String pageName, final String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        Log.d("WXSDKInstance", "render " + pageName + " (" + (template == null ? 0 : template.length()) + " chars)");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || renderListener == null) {
                    return;
                }
                if (template == null || template.isEmpty()) {
                    renderListener.onException(WXSDKInstance.this, "wx_render_err_js_bundle_empty", "the JS bundle is empty or missing");
                    return;
                }
                rootView = new FrameLayout(context);
                renderListener.onViewCreated(WXSDKInstance.this, rootView);
                renderListener.onRenderSuccess(WXSDKInstance.this, width, height);
            }
        });
    }

    /** Bundles are not downloaded here: rendering from a URL has no bundle to run. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        render(pageName, null, options, jsonInitData, flag);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Global events go to the JS pages, which do not run here: only logged. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        Log.d("WXSDKInstance", "global event " + eventName + " " + params);
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void destroy() {
        destroyed = true;
        renderListener = null;
    }
}
