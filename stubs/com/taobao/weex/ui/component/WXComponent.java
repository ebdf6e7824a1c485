/*
 * Stand-in for Weex's WXComponent (Weex is not served by a registry): a native view used by JS
 * pages. The host view is made once by initComponentHostView; its height is the layout height.
 * Events go to the JS page, which does not run here, so they are only logged.
 */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private final WXVContainer parent;
    private final BasicComponentData basicComponentData;
    private T hostView;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this.instance = instance;
        this.parent = parent;
        this.basicComponentData = basicComponentData;
    }

    protected abstract T initComponentHostView(Context context);

    public WXSDKInstance getInstance() {
        return instance;
    }

    public T getHostView() {
        if (hostView == null && instance != null) {
            hostView = initComponentHostView(instance.getContext());
        }
        return hostView;
    }

    public float getLayoutHeight() {
        T view = getHostView();
        return view == null ? 0 : view.getHeight();
    }

    public float getLayoutWidth() {
        T view = getHostView();
        return view == null ? 0 : view.getWidth();
    }

    public void bindData(WXComponent component) {
    }

    public void fireEvent(String type, Map<String, Object> params) {
        Log.d("WXComponent", "event " + type + " on " + (basicComponentData == null ? "?" : basicComponentData.mRef) + ": " + params);
    }
}
