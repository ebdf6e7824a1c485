/*
 * Binds SetNotificationDialog's tvCancle and tvConfirm fields to the TextViews with ids tv_cancle
 * and tv_confirm. It sets them to null in unbind, so the dialog no longer holds the views.
 */
package com.braredex.uhouzzbuy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class SetNotificationDialog_ViewBinding implements Unbinder {
    private SetNotificationDialog target;

    @UiThread
    public SetNotificationDialog_ViewBinding(SetNotificationDialog target, View source) {
        this.target = target;

        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetNotificationDialog target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancle = null;
        target.tvConfirm = null;
    }
}
