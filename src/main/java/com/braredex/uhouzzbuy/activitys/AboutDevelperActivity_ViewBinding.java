/*
 * Connects each @BindView field of AboutDevelperActivity to the view with the matching id, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. Each lookup throws if the id is absent or the view has
 * another type, and the message names the field.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class AboutDevelperActivity_ViewBinding implements Unbinder {
    private AboutDevelperActivity target;

    @UiThread
    public AboutDevelperActivity_ViewBinding(AboutDevelperActivity target) {
        // The decor view is the root of the whole window, so it must already hold the inflated
        // layout when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutDevelperActivity_ViewBinding(AboutDevelperActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
        target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", MySimpleDraweeView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutDevelperActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the null check above catches any later call.
        this.target = null;

        target.backBtn = null;
        target.title = null;
        target.rightBtn = null;
        target.previewBtn = null;
        target.name = null;
        target.bg = null;
        target.des = null;
        target.scrollView1 = null;
        target.zzFrameLayout = null;
    }
}
