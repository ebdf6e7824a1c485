/*
 * Binds NewHousePicFragment's pager field to the ViewPager with id pager in the given view,
 * failing at once if it is absent. It clears the field in unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.braredex.uhouzzbuy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class NewHousePicFragment_ViewBinding implements Unbinder {
    private NewHousePicFragment target;

    @UiThread
    public NewHousePicFragment_ViewBinding(NewHousePicFragment target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHousePicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
    }
}
