/*
 * Binds and releases ThreeChoiceDialog's three button fields for ButterKnife. Construction looks
 * each one up by id under a source view, and unbind sets them back to null.
 */
package com.braredex.uhouzzbuy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class ThreeChoiceDialog_ViewBinding implements Unbinder {
    private ThreeChoiceDialog target;

    @UiThread
    public ThreeChoiceDialog_ViewBinding(ThreeChoiceDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the dialog's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThreeChoiceDialog_ViewBinding(ThreeChoiceDialog target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view is not a
        // TextView.
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
        target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThreeChoiceDialog target = this.target;
        // target is cleared first, so a second unbind fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
    }
}
