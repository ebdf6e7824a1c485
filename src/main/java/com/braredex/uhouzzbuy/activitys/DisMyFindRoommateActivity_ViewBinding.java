/*
 * Binds DisMyFindRoommateActivity's tab strip and pager fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws an exception naming the field if a view is missing or has the
 * wrong type.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.braredex.uhouzzbuy.R;

public class DisMyFindRoommateActivity_ViewBinding implements Unbinder {
  private DisMyFindRoommateActivity target;

  @UiThread
  public DisMyFindRoommateActivity_ViewBinding(DisMyFindRoommateActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisMyFindRoommateActivity_ViewBinding(DisMyFindRoommateActivity target, View source) {
    this.target = target;

    target.groupTypeTabs = Utils.findRequiredViewAsType(source, R.id.group_type_tabs, "field 'groupTypeTabs'", CommonTabLayout.class);
    target.groupTypePager = Utils.findRequiredViewAsType(source, R.id.group_type_pager, "field 'groupTypePager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisMyFindRoommateActivity target = this.target;
    // A second unbind is rejected, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTypeTabs = null;
    target.groupTypePager = null;
  }
}
