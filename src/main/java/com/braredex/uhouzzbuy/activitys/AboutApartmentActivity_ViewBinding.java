/*
 * Binds AboutApartmentActivity's thirteen view fields by layout ID: five section titles, five
 * section bodies, the title view, the scroll view and the frame layout. unbind sets all of them
 * back to null and detaches this binding from the activity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class AboutApartmentActivity_ViewBinding implements Unbinder {
    private AboutApartmentActivity target;

    @UiThread
    public AboutApartmentActivity_ViewBinding(AboutApartmentActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutApartmentActivity_ViewBinding(AboutApartmentActivity target, View source) {
        this.target = target;

        // Each lookup fails when the view is missing or of the wrong type, and the message names
        // the field being bound.
        target.fyjsTitle = Utils.findRequiredViewAsType(source, R.id.fyjs_title, "field 'fyjsTitle'", TextView.class);
        target.fyjs = Utils.findRequiredViewAsType(source, R.id.fyjs, "field 'fyjs'", TextView.class);
        target.wzhjtTitle = Utils.findRequiredViewAsType(source, R.id.wzhjt_title, "field 'wzhjtTitle'", TextView.class);
        target.wzhjt = Utils.findRequiredViewAsType(source, R.id.wzhjt, "field 'wzhjt'", TextView.class);
        target.zbssTitle = Utils.findRequiredViewAsType(source, R.id.zbss_title, "field 'zbssTitle'", TextView.class);
        target.zbss = Utils.findRequiredViewAsType(source, R.id.zbss, "field 'zbss'", TextView.class);
        target.yjzjsmTitle = Utils.findRequiredViewAsType(source, R.id.yjzjsm_title, "field 'yjzjsmTitle'", TextView.class);
        target.yjzjsm = Utils.findRequiredViewAsType(source, R.id.yjzjsm, "field 'yjzjsm'", TextView.class);
        target.zysxTitle = Utils.findRequiredViewAsType(source, R.id.zysx_title, "field 'zysxTitle'", TextView.class);
        target.zysx = Utils.findRequiredViewAsType(source, R.id.zysx, "field 'zysx'", TextView.class);
        target.scrollView3 = Utils.findRequiredViewAsType(source, R.id.scrollView3, "field 'scrollView3'", ScrollView.class);
        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutApartmentActivity target = this.target;
        // unbind works once; a second call throws because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fyjsTitle = null;
        target.fyjs = null;
        target.wzhjtTitle = null;
        target.wzhjt = null;
        target.zbssTitle = null;
        target.zbss = null;
        target.yjzjsmTitle = null;
        target.yjzjsm = null;
        target.zysxTitle = null;
        target.zysx = null;
        target.scrollView3 = null;
        target.zzFrameLayout = null;
        target.title = null;
    }
}
