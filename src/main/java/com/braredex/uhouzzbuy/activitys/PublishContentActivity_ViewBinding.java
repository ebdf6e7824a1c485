/*
 * Butter Knife binder for PublishContentActivity. It finds the three option rows, the close text
 * and the blurred background image in the window, casts each to its declared type, and stores them
 * in the activity's fields. unbind nulls those fields once and throws if called again.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class PublishContentActivity_ViewBinding implements Unbinder {
    private PublishContentActivity target;

    @UiThread
    public PublishContentActivity_ViewBinding(PublishContentActivity target) {
        // The decor view serves as the root, so the ids are found anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishContentActivity_ViewBinding(PublishContentActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the view is missing or has the wrong
        // type; the row types must match the layout, e.g. find-roommate is a RelativeLayout.
        target.llShareLife = Utils.findRequiredViewAsType(source, R.id.ll_share_life, "field 'llShareLife'", LinearLayout.class);
        target.llSubleaseHouse = Utils.findRequiredViewAsType(source, R.id.ll_sublease_house, "field 'llSubleaseHouse'", LinearLayout.class);
        target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", TextView.class);
        target.llFindRoommate = Utils.findRequiredViewAsType(source, R.id.ll_find_roommate, "field 'llFindRoommate'", RelativeLayout.class);
        target.ivBlurryBg = Utils.findRequiredViewAsType(source, R.id.iv_blurry_bg, "field 'ivBlurryBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishContentActivity target = this.target;
        // The target is cleared first, so repeating unbind throws rather than acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llShareLife = null;
        target.llSubleaseHouse = null;
        target.rlClose = null;
        target.llFindRoommate = null;
        target.ivBlurryBg = null;
    }
}
