/*
 * ButterKnife binding for RegisterGuideActivity: the constructor finds the pager, the skip text
 * and the skip layout in the given root view and stores them on the activity's fields, and unbind
 * clears them.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.CanotSlidingViewpager;

public class RegisterGuideActivity_ViewBinding implements Unbinder {
  private RegisterGuideActivity target;

  @UiThread
  public RegisterGuideActivity_ViewBinding(RegisterGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterGuideActivity_ViewBinding(RegisterGuideActivity target, View source) {
    this.target = target;

    target.guideTypePager = Utils.findRequiredViewAsType(source, R.id.guide_type_pager, "field 'guideTypePager'", CanotSlidingViewpager.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.rlSkip = Utils.findRequiredViewAsType(source, R.id.rl_skip, "field 'rlSkip'", RelativeLayout.class);
  }

  /**
   * Works once per binding; a second call throws IllegalStateException because target is already
   * null. Afterwards the activity's three view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideTypePager = null;
    target.tvSkip = null;
    target.rlSkip = null;
  }
}
