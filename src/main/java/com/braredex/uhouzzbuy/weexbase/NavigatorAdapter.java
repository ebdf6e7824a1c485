/*
 * Provides the Weex navigation-bar hooks, but every method returns false without acting on its
 * argument, so no push, pop, title or bar-item change happens here.
 */
package com.braredex.uhouzzbuy.weexbase;

import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;

public class NavigatorAdapter implements IActivityNavBarSetter {
    /**
     * An intent category string. Nothing in this class reads it.
     */
    public static final String WEEX = "com.braredex.android.intent.category.weex";
    @Override
    public boolean push(String url) {
        return false;
    }

    @Override
    public boolean pop(String url) {
        return false;
    }

    @Override
    public boolean setNavBarLeftItem(String json) {
        return false;
    }

    @Override
    public boolean clearNavBarLeftItem(String json) {
        return false;
    }

    @Override
    public boolean setNavBarRightItem(String json) {
        return false;
    }

    @Override
    public boolean clearNavBarRightItem(String json) {
        return false;
    }

    @Override
    public boolean setNavBarMoreItem(String json) {
        return false;
    }

    @Override
    public boolean clearNavBarMoreItem(String json) {
        return false;
    }

    @Override
    public boolean setNavBarTitle(String json) {
        return false;
    }
}
