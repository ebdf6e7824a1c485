/*
 * Binds AddHousePicsActivity's image list and add button from its layout into the activity's
 * fields, and unbind clears them again. Each lookup checks both that the view exists and that it
 * has the declared type, and throws IllegalStateException otherwise, so the activity's layout must
 * already be set when the binding is built.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class AddHousePicsActivity_ViewBinding implements Unbinder {
    private AddHousePicsActivity target;

    @UiThread
    public AddHousePicsActivity_ViewBinding(AddHousePicsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddHousePicsActivity_ViewBinding(AddHousePicsActivity target, View source) {
        this.target = target;

        target.imageList = Utils.findRequiredViewAsType(source, R.id.imageList, "field 'imageList'", ListView.class);
        target.addImg = Utils.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddHousePicsActivity target = this.target;
        // A second unbind fails loudly rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageList = null;
        target.addImg = null;
    }
}
