package com.braredex.uhouzzbuy.fragment;

import android.view.View;

import com.braredex.uhouzzbuy.event.EventBusIp;
import com.braredex.uhouzzbuy.event.IEvent;

/**
 * The buy tabs' Weex page fragment. The page itself (instance, render, refresh, error report) is
 * the app's fragments.WeexFragment; this adds what the tabs here expect of their base: they
 * receive this package's events and have nothing of their own to set up in initView.
 */
public abstract class WeexFragment extends com.braredex.uhouzzbuy.fragments.WeexFragment implements EventBusIp {

    @Override
    public void initView(View view) {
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
