/*
 * Fills one order-progress list row's ViewHolder fields from an inflated item view and clears them
 * on unbind. ViewHolder's constructor passes its row view here through ButterKnife.bind. Four
 * views are checked as TextView. viewStatus2 is only required to exist, because the holder
 * declares it as a plain View.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class OrderStatusProgressActivity$OrderProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderStatusProgressActivity.OrderProgressAdapter.ViewHolder target;

  /**
   * No single-argument form exists, because a row has no window. The root is always the inflated
   * item view passed in by the holder.
   */
  @UiThread
  public OrderStatusProgressActivity$OrderProgressAdapter$ViewHolder_ViewBinding(OrderStatusProgressActivity.OrderProgressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.viewStatus1 = Utils.findRequiredViewAsType(source, R.id.view_status1, "field 'viewStatus1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Not type-checked, since any View satisfies the field; only its presence in the row layout is
    // required.
    target.viewStatus2 = Utils.findRequiredView(source, R.id.view_status2, "field 'viewStatus2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusProgressActivity.OrderProgressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind throw instead of silently doing
    // nothing.
    this.target = null;

    target.tvDate1 = null;
    target.viewStatus1 = null;
    target.tvDate2 = null;
    target.tvStatus = null;
    target.viewStatus2 = null;
  }
}
