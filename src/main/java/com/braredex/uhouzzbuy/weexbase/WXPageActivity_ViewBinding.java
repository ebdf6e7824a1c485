/*
 * Binds three views of WXPageActivity by id into its container, posterContainer and allView
 * fields, and nulls them again on unbind. The single-argument constructor searches the activity's
 * decor view; the two-argument one searches any given root view.
 */
package com.braredex.uhouzzbuy.weexbase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class WXPageActivity_ViewBinding implements Unbinder {
    private WXPageActivity target;

    @UiThread
    public WXPageActivity_ViewBinding(WXPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WXPageActivity_ViewBinding(WXPageActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, throws here with the quoted field name in the
        // message.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.posterContainer = Utils.findRequiredViewAsType(source, R.id.poster_container, "field 'posterContainer'", LinearLayout.class);
        target.allView = Utils.findRequiredViewAsType(source, R.id.allView, "field 'allView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WXPageActivity target = this.target;
        // Clearing target makes a second unbind call fail rather than silently repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.posterContainer = null;
        target.allView = null;
    }
}
