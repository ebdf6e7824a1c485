/*
 * Hosts a Weex page inside a plain support Fragment wired to the default EventBus, with logging
 * through LogUtils. onAttach fills the shared helper fields and registers for events. onCreateView
 * inflates the subclass layout and starts rendering the asset bundle from getJsUrl, and the Weex
 * callback appends the rendered view to the LinearLayout found in onViewCreated. Fragment start,
 * resume, pause, stop and destroy are forwarded to the current WXSDKInstance, and reFreshPage
 * replaces that instance with a new one. Render errors are written to the verbose log.
 */
package com.braredex.uhouzzbuy.weexbase.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.EventBusIp;
import com.braredex.uhouzzbuy.events.IEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public abstract class WxFragment extends Fragment implements IWXRenderListener, EventBusIp {

    public ZZApplication mApp;
    public EventBus mEventBus;
    public Activity mActivity;
    public Context mContext;
    public LayoutInflater mInflater;
    public Resources mResources;
    public Gson mGson;
    /**
     * Fully qualified class name of the concrete subclass, passed as the page name to each render.
     */
    public String tagName;

    /**
     * Null until onViewCreated finds R.id.foundfragment; the subclass layout must contain a
     * LinearLayout with that id, both for the cast and for the render callback.
     */
    public LinearLayout root;

    public WXSDKInstance mWXSDKInstance;
    public WxFragment instance;
    public TextView title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Paired with unregister in onDetach; EventBus delivers to the onEvent methods declared
        // below, which subclasses override for the thread they need.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mActivity = getActivity();
        mContext = context;
        mApp = ZZApplication.getInstance();
        mInflater = LayoutInflater.from(getActivity().getApplicationContext());
        mResources = getResources();
        mGson = new Gson();
        tagName = this.getClass().getName();
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        instance = this;
        // No parent is given; the fragment manager attaches the returned view to the container,
        // and initView sees the view before the render starts.
        View view = inflater.inflate(getLayoutId(), null);

        initView(view);

        //创建weex实例对象
        Map<String, Object> options = new HashMap<>();
        String JSpath = getJsUrl();
        options.put("bundleUrl", JSpath);
        // A previous instance is released here first, as createWeexInstance does before
        // building a new one.
        destoryWeexInstance();
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(instance);
        mWXSDKInstance.onActivityCreate();
        // Renders asynchronously from the asset text at JSpath; the page's view is handed back
        // later through onViewCreated(WXSDKInstance, View).
        mWXSDKInstance.render(
                tagName,
                WXFileUtils.loadAsset(JSpath, getActivity()),
                options,
                null,
                WXRenderStrategy.APPEND_ASYNC
        );

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = (LinearLayout) view.findViewById(R.id.foundfragment);
    }

    @Override
    public void onEvent(IEvent event) {

    }

    @Override
    public void onEventMainThread(IEvent event) {

    }

    @Override
    public void onEventAsync(IEvent event) {

    }

    @Override
    public void onEventBackgroundThread(IEvent event) {

    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Called by Weex once the page view exists; root is set by then because
        // onViewCreated(View, Bundle) runs right after onCreateView returns.
        root.addView(view);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    /**
     * The old instance is released, a new render is started, and root is then emptied so the view
     * added by the new render's callback ends up as its only child.
     */
    public void reFreshPage() {
        destoryWeexInstance();
        createWeexInstance();
        root.removeAllViews();
        LogUtils.v("刷新了-----");
    }

    /**
     * Repeats the render sequence of onCreateView with this fragment as listener, after first
     * releasing any current instance.
     */
    protected void createWeexInstance() {
        destoryWeexInstance();
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(this);
        String JSpath = getJsUrl();
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", JSpath);
        mWXSDKInstance.onActivityCreate();
        mWXSDKInstance.render(
                tagName,
                WXFileUtils.loadAsset(JSpath, getActivity()),
                options,
                null,
                WXRenderStrategy.APPEND_ASYNC
        );
    }

    protected void destoryWeexInstance() {
        if (mWXSDKInstance != null) {
            // The listener is detached before destroy so the old instance cannot call back into
            // this fragment; nulling the field makes repeated calls do nothing.
            mWXSDKInstance.registerRenderListener(null);
            mWXSDKInstance.destroy();
            mWXSDKInstance = null;
        }
    }


    abstract public void initView(View v);

    abstract public int getLayoutId();

    abstract public String getJsUrl();
    /**
     * 销毁
     */
    public void onDestroy() {
        super.onDestroy();
        mWXSDKInstance.onActivityDestroy();
    }

    @Override
    public void onException(WXSDKInstance wxsdkInstance, String s, String s1) {
        // Writes a separator line, then the error code and message, to the verbose log; nothing
        // else is done on a render error.
        LogUtils.v("-------------------------------------------------");
        LogUtils.v(s);
        LogUtils.v(s1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle forward assumes onCreateView has already created mWXSDKInstance.
        mWXSDKInstance.onActivityPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWXSDKInstance.onActivityResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mWXSDKInstance.onActivityStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mWXSDKInstance.onActivityStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 将多个View控制为隐藏
    public void gone(View... views) {
        // Null arrays, empty calls and null entries are ignored; for example, gone(a, null) hides
        // only a.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null)
                    view.setVisibility(View.GONE);
            }
        }
    }

    // 将多个View控制为可见
    public void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null)
                    view.setVisibility(View.VISIBLE);
            }
        }
    }

}
