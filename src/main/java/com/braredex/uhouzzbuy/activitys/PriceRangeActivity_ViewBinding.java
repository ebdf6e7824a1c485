/*
 * Butter Knife binder for PriceRangeActivity. It resolves the nine views the activity marks with
 * @BindView, including the first option row (mItem with its mTitle and mDuigou), the container for
 * further rows, and the title-bar controls. It casts each one to its declared type and stores it
 * in the activity's field. unbind nulls them all once and rejects a repeat call.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class PriceRangeActivity_ViewBinding implements Unbinder {
    private PriceRangeActivity target;

    @UiThread
    public PriceRangeActivity_ViewBinding(PriceRangeActivity target) {
        // The decor view is used as the search root, so the ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PriceRangeActivity_ViewBinding(PriceRangeActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view is not the
        // expected type, so an incomplete layout fails at bind time.
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mDuigou = Utils.findRequiredViewAsType(source, R.id.mDuigou, "field 'mDuigou'", ImageView.class);
        target.mItem = Utils.findRequiredViewAsType(source, R.id.mItem, "field 'mItem'", LinearLayout.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
        target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceRangeActivity target = this.target;
        // The target is cleared before the fields, so a second unbind fails here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.tag = null;
        target.mTitle = null;
        target.mDuigou = null;
        target.mItem = null;
        target.priceLayout = null;
        target.backBtn = null;
        target.title = null;
        target.rightBtn = null;
        target.previewBtn = null;
    }
}
