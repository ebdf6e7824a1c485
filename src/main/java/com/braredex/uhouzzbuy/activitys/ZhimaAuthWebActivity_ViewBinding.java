/*
 * Binds the ProgressBar field pb of ZhimaAuthWebActivity from a root view, and clears it again on
 * unbind. Each binding can be cleared only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class ZhimaAuthWebActivity_ViewBinding implements Unbinder {
    private ZhimaAuthWebActivity target;

    @UiThread
    public ZhimaAuthWebActivity_ViewBinding(ZhimaAuthWebActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhimaAuthWebActivity_ViewBinding(ZhimaAuthWebActivity target, View source) {
        this.target = target;

        // Fails if the layout has no R.id.pb or that view is not a ProgressBar.
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhimaAuthWebActivity target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb = null;
    }
}
