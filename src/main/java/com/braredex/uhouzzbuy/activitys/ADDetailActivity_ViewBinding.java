/*
 * Binds ADDetailActivity's five view fields to their layout IDs and clears them again in unbind.
 * findRequiredViewAsType fails when a view is missing or of the wrong type, naming the field in
 * its message.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class ADDetailActivity_ViewBinding implements Unbinder {
    private ADDetailActivity target;

    @UiThread
    public ADDetailActivity_ViewBinding(ADDetailActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ADDetailActivity_ViewBinding(ADDetailActivity target, View source) {
        this.target = target;

        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
        target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridgeWebView, "field 'bridgeWebView'", BridgeWebView.class);
        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ADDetailActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightBtn = null;
        target.bridgeWebView = null;
        target.zzFrameLayout = null;
        target.backBtn = null;
        target.previewBtn = null;
    }
}
