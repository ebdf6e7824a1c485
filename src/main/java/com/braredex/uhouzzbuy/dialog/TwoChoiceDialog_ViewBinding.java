/*
 * Binds and releases TwoChoiceDialog's btn1 and btn2 for ButterKnife. Each is looked up by id
 * under a source view, and unbind sets both back to null.
 */
package com.braredex.uhouzzbuy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class TwoChoiceDialog_ViewBinding implements Unbinder {
    private TwoChoiceDialog target;

    @UiThread
    public TwoChoiceDialog_ViewBinding(TwoChoiceDialog target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoChoiceDialog_ViewBinding(TwoChoiceDialog target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view is not a
        // TextView.
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoChoiceDialog target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn1 = null;
        target.btn2 = null;
    }
}
