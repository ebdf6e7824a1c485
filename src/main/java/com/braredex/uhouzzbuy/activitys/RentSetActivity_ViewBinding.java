/*
 * Connects the rent-setting screen's widgets to the fields of RentSetActivity and later releases
 * them. A constructor looks up each view by its resource id under a root view and assigns it to
 * the matching field. unbind then nulls the same fields and the stored target, so it can run only
 * once per binding.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

/**
 * 租期
 *
 */

public class RentSetActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value here marks the binding as already
     * cleared.
     */
    private RentSetActivity target;

    @UiThread
    public RentSetActivity_ViewBinding(RentSetActivity target) {
        // With no root given, the activity's window decor view is searched, so the content view
        // must already be set on the window before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RentSetActivity_ViewBinding(RentSetActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing or the view
        // has another type, so every one of these ids must be present under the root.
        target.layout = Utils.findRequiredViewAsType(source, R.id.rent_set_layout, "field 'layout'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.saveData = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'saveData'", TextView.class);
        target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'checkBox1'", CheckBox.class);
        target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'checkBox2'", CheckBox.class);
        target.in = Utils.findRequiredViewAsType(source, R.id.in, "field 'in'", RelativeLayout.class);
        target.inTxt = Utils.findRequiredViewAsType(source, R.id.inTxt, "field 'inTxt'", TextView.class);
        target.out = Utils.findRequiredViewAsType(source, R.id.out, "field 'out'", RelativeLayout.class);
        target.outTxt = Utils.findRequiredViewAsType(source, R.id.outTxt, "field 'outTxt'", TextView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
        target.mLlFixedLease = Utils.findRequiredViewAsType(source, R.id.ll_fixed_lease, "field 'mLlFixedLease'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second call fails at the check above
        // instead of clearing the fields again.
        this.target = null;

        // Nulls the thirteen fields assigned in the constructor, one for one, so the activity
        // keeps no view references after this.
        target.layout = null;
        target.back = null;
        target.title = null;
        target.saveData = null;
        target.checkBox1 = null;
        target.checkBox2 = null;
        target.in = null;
        target.inTxt = null;
        target.out = null;
        target.outTxt = null;
        target.input = null;
        target.save = null;
        target.mLlFixedLease = null;
    }
}
