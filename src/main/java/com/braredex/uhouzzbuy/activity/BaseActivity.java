package com.braredex.uhouzzbuy.activity;

import com.braredex.uhouzzbuy.event.EventBusIp;
import com.braredex.uhouzzbuy.event.IEvent;

/**
 * Base of the buy screens of this package: the app's screen template
 * (com.braredex.uhouzzbuy.BaseActivity, with mApp, dialogs, title bar and request queue) plus what
 * these screens expect of their base: they receive this package's events, and they load their data
 * from initData/initView themselves, so the template's firstRequest has nothing to do.
 */
public abstract class BaseActivity extends com.braredex.uhouzzbuy.BaseActivity implements EventBusIp {

    @Override
    public void firstRequest(int page) {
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
