/*
 * Copies five views of NewHouseViewPicActivity into its fields and clears them again. The
 * constructor looks up each view by id under a root view and stores it in the matching field of
 * the activity. unbind() later nulls those fields and releases the activity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braredex.uhouzzbuy.R;

public class NewHouseViewPicActivity_ViewBinding implements Unbinder {
  private NewHouseViewPicActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public NewHouseViewPicActivity_ViewBinding(NewHouseViewPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHouseViewPicActivity_ViewBinding(NewHouseViewPicActivity target, View source) {
    this.target = target;

    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAllPic = Utils.findRequiredViewAsType(source, R.id.tv_all_pic, "field 'tvAllPic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseViewPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeLayout = null;
    target.pager = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvAllPic = null;
  }
}
