/*
 * Finds NewHouseViewPicActivity's tab layout, pager, back button, title and all-pictures views by
 * id, casts each one, and stores it in the activity's fields. The one-argument constructor
 * searches the window's decor view. unbind nulls the five fields and clears target, so a second
 * call throws IllegalStateException.
 */
package com.braredex.uhouzzbuy.activity;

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

  @UiThread
  public NewHouseViewPicActivity_ViewBinding(NewHouseViewPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHouseViewPicActivity_ViewBinding(NewHouseViewPicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the message
    // names the field.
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
