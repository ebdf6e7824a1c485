package com.braredex.uhouzzbuy.weexbase;

import android.view.View;
import android.view.ViewGroup;

import com.braredex.uhouzzbuy.BaseActivity;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

/**
 * Base of the screens that host a Weex page: the app's screen template (BaseActivity) plus one
 * Weex instance, the container its view goes into, and the activity lifecycle forwarded to the
 * instance. Subclasses create the instance, give the container and render their bundle.
 */
public abstract class AbstractWeexActivity extends BaseActivity implements IWXRenderListener {

    public WXSDKInstance mInstance;
    protected ViewGroup mContainer;

    /**
     * The view group the rendered page is put into.
     */
    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    /**
     * Replaces the current instance (destroying it) with a new one that reports to this screen.
     */
    protected void createWeexInstance() {
        destoryWeexInstance();
        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
    }

    protected void destoryWeexInstance() {
        if (mInstance != null) {
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    /**
     * Renders a bundle's source; url names the page (it is also the bundleUrl option).
     */
    protected void renderPage(String template, String url, Map<String, Object> options) {
        Map<String, Object> renderOptions = new java.util.HashMap<>();
        if (options != null) {
            renderOptions.putAll(options);
        }
        renderOptions.put("bundleUrl", url);
        mInstance.render(getClass().getName(), template, renderOptions, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * Weex screens load no data of their own: the page does its requests.
     */
    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mInstance != null) {
            mInstance.onActivityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        destoryWeexInstance();
        super.onDestroy();
    }
}
