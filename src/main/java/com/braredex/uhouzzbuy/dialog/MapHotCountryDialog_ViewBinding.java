/*
 * Binds MapHotCountryDialog's gridView and rlClose fields to views found by id in a source view,
 * and clears them again in unbind.
 */
package com.braredex.uhouzzbuy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MapHotCountryDialog_ViewBinding implements Unbinder {
    private MapHotCountryDialog target;

    @UiThread
    public MapHotCountryDialog_ViewBinding(MapHotCountryDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, and the message names the field.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapHotCountryDialog target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.rlClose = null;
    }
}
