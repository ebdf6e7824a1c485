/*
 * Connects WithdrawProgressActivity's complete button, step view, amount and card-type text views
 * to the layout by id, and sets them to null on unbind. When no view is given, lookups start from
 * the activity window's decor view. Each lookup throws if its id is absent or the view is not of
 * the declared type, so the layout must contain all four.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.VerticalStepView;

public class WithdrawProgressActivity_ViewBinding implements Unbinder {
  private WithdrawProgressActivity target;

  @UiThread
  public WithdrawProgressActivity_ViewBinding(WithdrawProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawProgressActivity_ViewBinding(WithdrawProgressActivity target, View source) {
    this.target = target;

    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.verticalStepView = Utils.findRequiredViewAsType(source, R.id.verticalStepView, "field 'verticalStepView'", VerticalStepView.class);
    target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
    target.tvWithdrawCardType = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_card_type, "field 'tvWithdrawCardType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawProgressActivity target = this.target;
    // Clearing target before the fields makes a repeat unbind fail at once with
    // IllegalStateException rather than touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewBtn = null;
    target.verticalStepView = null;
    target.tvWithdrawAmount = null;
    target.tvWithdrawCardType = null;
  }
}
