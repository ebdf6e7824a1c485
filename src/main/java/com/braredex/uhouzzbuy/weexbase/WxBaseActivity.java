/*
 * Base activity that, in onCreate, caches common handles, registers itself on the default EventBus
 * and inflates the layout the subclass names. The setContentView override binds ButterKnife views
 * and then calls initData before initView, so both hooks run inside onCreate. onDestroy undoes the
 * EventBus registration and the binding. The four event handlers are empty, so events delivered
 * here have no effect unless a subclass overrides them.
 */
package com.braredex.uhouzzbuy.weexbase;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.EventBusIp;
import com.braredex.uhouzzbuy.events.IEvent;

import de.greenrobot.event.EventBus;

public abstract class WxBaseActivity extends AppCompatActivity implements EventBusIp{
    // activity实例
    public WxBaseActivity mActivity;
    // 获取ZZApplication，可能为空
    public ZZApplication mApp;
    // 获取activity布局
    public LayoutInflater mInflater;
    // 获取activity资源
    public Resources mResources;

    public String TAG = "";

    public Unbinder unbinder;
    public EventBus mEventBus;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mApp = ZZApplication.mInstance;
        mInflater =LayoutInflater.from(mActivity);
        mResources = this.getResources();
        mEventBus = EventBus.getDefault();
        // Registering before setContentView means the activity is already subscribed while
        // initData and initView run.
        mEventBus.register(this);
        TAG=this.getClass().getSimpleName();
        // getLayoudId is called during onCreate, before any subclass code after super.onCreate, so
        // it must not depend on state set there.
        setContentView(getLayoudId());
    }

    /**
     * 获取资源 layout 文件
     *
     * @return layout 文件
     */
    public abstract int getLayoudId();
    /**
     * 初始化组件
     */
    public abstract void initView();
    /**
     * 初始化数据
     */
    public abstract void initData();



    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes before the hooks so annotated views are already assigned inside them. Any
        // later setContentView call binds again and runs both hooks again.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        // unbinder is assigned only in setContentView, so unbind relies on onCreate having reached
        // that call.
        mEventBus.unregister(this);
        super.onDestroy();
        unbinder.unbind();
    }


    /**
     * A null array, an empty array and null elements are all skipped; visible follows the same
     * rules.
     */
    public void gone(final View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public void visible(final View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onEvent(IEvent event) {

    }

    @Override
    public void onEventMainThread(IEvent event) {

    }

    @Override
    public void onEventBackgroundThread(IEvent event) {

    }

    @Override
    public void onEventAsync(IEvent event) {

    }
}
