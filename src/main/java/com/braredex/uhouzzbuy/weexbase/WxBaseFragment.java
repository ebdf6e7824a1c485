/*
 * Hosts a Weex page inside a support fragment that also hooks into RxLifecycle through RxFragment
 * and into the default EventBus. onAttach fills the shared helper fields and registers for events.
 * onCreateView then inflates the subclass layout and starts rendering the JS bundle named by
 * getJsUrl, and the Weex render callback appends the rendered view to the LinearLayout found in
 * onViewCreated. Fragment lifecycle calls are forwarded to the current WXSDKInstance until
 * onDestroyView releases it, and reFreshPage swaps in a fresh instance. Subclasses supply the
 * layout, the bundle path and the view setup.
 */
package com.braredex.uhouzzbuy.weexbase;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.EventBusIp;
import com.braredex.uhouzzbuy.events.IEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public abstract class WxBaseFragment extends RxFragment implements EventBusIp, IWXRenderListener {

    public ZZApplication mApp;
    public EventBus mEventBus;
    public Activity mActivity;
    public Context mContext;
    public LayoutInflater mInflater;
    public Resources mResources;
    public Gson mGson;
    /**
     * Fully qualified class name of the concrete subclass, set in onAttach and passed as the page
     * name to every render call.
     */
    public String tagName;

    /**
     * Container for the rendered Weex view. It is null until onViewCreated finds
     * R.id.foundfragment, so the subclass layout must hold a LinearLayout with that id for the
     * cast to succeed.
     */
    public LinearLayout root;

    public WXSDKInstance mWXSDKInstance;
    public WxBaseFragment instance;
    public TextView title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Registering here and unregistering in onDetach limits the subscription to the time the
        // fragment is attached; the empty onEvent handlers below are the methods the bus
        // dispatches to.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mActivity = getActivity();
        mContext = context;
        mApp = ZZApplication.mInstance;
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
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container, and initView runs on it before rendering begins.
        View view = inflater.inflate(getLayoutId(), null);

        initView(view);

        //创建weex实例对象
        Map<String, Object> options = new HashMap<>();
        String JSpath = getJsUrl();
        options.put("bundleUrl", JSpath);
        // Any previous instance is released first, as createWeexInstance also does.
        destoryWeexInstance();
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(instance);
        mWXSDKInstance.onActivityCreate();
        // The bundle text is read from the app assets at JSpath and rendered asynchronously; the
        // resulting view arrives later through onViewCreated(WXSDKInstance, View).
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

    /**
     * Empty handlers for the four delivery threads; a subclass overrides the one matching the
     * thread where it wants an IEvent handled.
     */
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

    /**
     * Render callback from Weex. It relies on root already being set, which happens in the
     * fragment's onViewCreated right after onCreateView returns.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        root.addView(view);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }

    /**
     * Rebuilds the page: the old instance is released, a new render is started, and root is
     * cleared so the view from the new render, added by the callback, becomes its only child.
     */
    public void reFreshPage() {
        destoryWeexInstance();
        createWeexInstance();
        root.removeAllViews();
    }

    /**
     * Follows the same steps as the render in onCreateView: release any earlier instance, register
     * this fragment for callbacks, signal creation, then render the asset at getJsUrl.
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
            // The listener is cleared before destroy so the old instance sends no further
            // callbacks here; nulling the field makes a second call do nothing.
            mWXSDKInstance.registerRenderListener(null);
            mWXSDKInstance.destroy();
            mWXSDKInstance = null;
        }
    }


    abstract public void initView(View v);

    abstract public int getLayoutId();

    abstract public String getJsUrl();

    @Override
    public void onPause() {
        super.onPause();
        // These lifecycle forwards dereference mWXSDKInstance, so they rely on onCreateView having
        // created one; it stays set until onDestroyView, which runs after onPause and onStop.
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
        destoryWeexInstance();
        super.onDestroyView();
    }


    /**
     * Looks up the id in the host activity's whole view tree, not only in this fragment's view,
     * and needs mActivity, which onAttach sets.
     */
    public View findViewById(int resId) {
        return mActivity.findViewById(resId);
    }


    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 将多个View控制为隐藏
    public void gone(View... views) {
        // A null array, an empty call or null entries are all skipped, so callers can pass views
        // that may not exist; for example, gone(a, null, b) hides a and b.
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
