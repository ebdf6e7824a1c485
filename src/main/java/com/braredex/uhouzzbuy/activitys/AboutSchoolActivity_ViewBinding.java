/*
 * Links the seven @BindView fields of AboutSchoolActivity to views looked up by id, and nulls them
 * in unbind. Lookups start from the window decor view unless a root view is given. Any missing or
 * wrongly typed view aborts construction with an exception that names the field.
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
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class AboutSchoolActivity_ViewBinding implements Unbinder {
    private AboutSchoolActivity target;

    @UiThread
    public AboutSchoolActivity_ViewBinding(AboutSchoolActivity target) {
        // Requires the activity's content to be set already, since every lookup below is required.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutSchoolActivity_ViewBinding(AboutSchoolActivity target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.nameEs = Utils.findRequiredViewAsType(source, R.id.name_es, "field 'nameEs'", TextView.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", MySimpleDraweeView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutSchoolActivity target = this.target;
        // Guards against a second call; a binding can be unbound once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled on the activity itself, so any code touching them after unbind sees
        // null.
        target.name = null;
        target.nameEs = null;
        target.bg = null;
        target.des = null;
        target.scrollView1 = null;
        target.zzFrameLayout = null;
        target.title = null;
    }
}
