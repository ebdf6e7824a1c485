/*
 * Butter Knife binder for PhoneQuhaoActivity: it looks up the list view and the letter index view
 * in the activity's view tree, assigns them to the activity's fields, and clears both fields again
 * on unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyHotLetterListView;

public class PhoneQuhaoActivity_ViewBinding implements Unbinder {
    private PhoneQuhaoActivity target;

    @UiThread
    public PhoneQuhaoActivity_ViewBinding(PhoneQuhaoActivity target) {
        // With no explicit root, the window's decor view is searched, so both ids must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneQuhaoActivity_ViewBinding(PhoneQuhaoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has another type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.cityLetterListView = Utils.findRequiredViewAsType(source, R.id.cityLetterListView, "field 'cityLetterListView'", MyHotLetterListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneQuhaoActivity target = this.target;
        // A second unbind call fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.cityLetterListView = null;
    }
}
