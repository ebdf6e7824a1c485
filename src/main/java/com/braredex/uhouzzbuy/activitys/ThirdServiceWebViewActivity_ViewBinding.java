/*
 * Binds two views of ThirdServiceWebViewActivity onto its fields, the back button and the custom
 * frame layout, by looking up their ids in a root view, and sets both fields back to null on
 * unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class ThirdServiceWebViewActivity_ViewBinding implements Unbinder {
    private ThirdServiceWebViewActivity target;

    @UiThread
    public ThirdServiceWebViewActivity_ViewBinding(ThirdServiceWebViewActivity target) {
        // Uses the window's decor view as the root, so both ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdServiceWebViewActivity_ViewBinding(ThirdServiceWebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdServiceWebViewActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.zzFrameLayout = null;
    }
}
