/*
 * Connects CheckBigImageActivity's four view fields to views in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. unbind
 * works once; a second call finds target null and throws.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.HackyViewPager;

public class CheckBigImageActivity_ViewBinding implements Unbinder {
  private CheckBigImageActivity target;

  @UiThread
  public CheckBigImageActivity_ViewBinding(CheckBigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckBigImageActivity_ViewBinding(CheckBigImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'mTvPicNum'", TextView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any repeat call is rejected by the check
    // above.
    this.target = null;

    target.mIvBack = null;
    target.mTvPicNum = null;
    target.mIvDel = null;
    target.mViewPager = null;
  }
}
