/*
 * Butter Knife binding for UpImageViewActivity. It resolves the back button, counter, delete
 * button and pager by id from the given root into the activity's fields, and unbind clears them. A
 * second unbind is rejected.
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

public class UpImageViewActivity_ViewBinding implements Unbinder {
  private UpImageViewActivity target;

  @UiThread
  public UpImageViewActivity_ViewBinding(UpImageViewActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpImageViewActivity_ViewBinding(UpImageViewActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'mTvPicNum'", TextView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    // The pager must be a HackyViewPager; another type under this id makes the lookup throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpImageViewActivity target = this.target;
    // The target is cleared on the next line, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvPicNum = null;
    target.mIvDel = null;
    target.mViewPager = null;
  }
}
