/*
 * Binds the tab layout, pager and three text views of ManageProfitActivity by id, and clears those
 * references on unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.braredex.uhouzzbuy.R;

public class ManageProfitActivity_ViewBinding implements Unbinder {
  private ManageProfitActivity target;

  @UiThread
  public ManageProfitActivity_ViewBinding(ManageProfitActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageProfitActivity_ViewBinding(ManageProfitActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with the given id and type, and fails with a message naming the
    // field otherwise. initView and sendMessageValue in the activity read these references.
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", CommonTabLayout.class);
    target.typeViewpager = Utils.findRequiredViewAsType(source, R.id.type_viewpager, "field 'typeViewpager'", ViewPager.class);
    target.tvApplyWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_apply_withdraw, "field 'tvApplyWithdraw'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageProfitActivity target = this.target;
    // Unbinding twice throws. The target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code such as sendMessageValue must not
    // run after unbind.
    target.typeLayout = null;
    target.typeViewpager = null;
    target.tvApplyWithdraw = null;
    target.tvAmount = null;
    target.tvAllAmount = null;
  }
}
