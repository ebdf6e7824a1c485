/*
 * Binds MyContractListActivity's listView and llNoData fields to views found under a root view,
 * which by default is the activity window's decor view, and clears both fields again in unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MyContractListActivity_ViewBinding implements Unbinder {
    private MyContractListActivity target;

    @UiThread
    public MyContractListActivity_ViewBinding(MyContractListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyContractListActivity_ViewBinding(MyContractListActivity target, View source) {
        this.target = target;

        // The description string is used in the error raised when the view is missing or has
        // another type, so binding fails at once instead of leaving the field null.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyContractListActivity target = this.target;
        // A second unbind throws, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.llNoData = null;
    }
}
