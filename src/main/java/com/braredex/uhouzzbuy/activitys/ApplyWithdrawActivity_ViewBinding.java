/*
 * Binds the withdraw page's five views by id onto the activity's fields and clears them again in
 * unbind. Each lookup goes through findRequiredViewAsType, which fails with the field name in its
 * message if the view is missing or has another type.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.CircleImageView;

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
  private ApplyWithdrawActivity target;

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
    // Searches the window's decor view, so it finds the views only after the activity has set its
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target, View source) {
    this.target = target;

    target.tvNowWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_now_withdraw, "field 'tvNowWithdraw'", TextView.class);
    target.llWithdrawType = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_type, "field 'llWithdrawType'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.ivWithdrawIcon = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_icon, "field 'ivWithdrawIcon'", CircleImageView.class);
    target.tvWithdrawName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_name, "field 'tvWithdrawName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyWithdrawActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNowWithdraw = null;
    target.llWithdrawType = null;
    target.tvAmount = null;
    target.ivWithdrawIcon = null;
    target.tvWithdrawName = null;
  }
}
