/*
 * Binds three views of the order progress screen (the progress list and the order type and status
 * labels) onto fields of an OrderStatusProgressActivity, and clears them again on unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ListViewForScrollView;

public class OrderStatusProgressActivity_ViewBinding implements Unbinder {
  private OrderStatusProgressActivity target;

  @UiThread
  public OrderStatusProgressActivity_ViewBinding(OrderStatusProgressActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatusProgressActivity_ViewBinding(OrderStatusProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.lvOrderProgress = Utils.findRequiredViewAsType(source, R.id.lv_order_progress, "field 'lvOrderProgress'", ListViewForScrollView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusProgressActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrderProgress = null;
    target.tvOrderType = null;
    target.tvOrderStatus = null;
  }
}
