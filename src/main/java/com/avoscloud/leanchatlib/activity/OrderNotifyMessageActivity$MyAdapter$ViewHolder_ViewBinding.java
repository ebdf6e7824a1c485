/*
 * Binds the six views of one notification row into
 * OrderNotifyMessageActivity.MyAdapter.ViewHolder, then clears them again. The constructor looks
 * up each view by id under the row's root view and stores it in the holder. unbind drops both the
 * holder reference and each field, and may run only once.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class OrderNotifyMessageActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderNotifyMessageActivity.MyAdapter.ViewHolder target;

  @UiThread
  public OrderNotifyMessageActivity$MyAdapter$ViewHolder_ViewBinding(
      OrderNotifyMessageActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name
    // labels that failure.
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tvItemContent'", TextView.class);
    target.tvItemButton = Utils.findRequiredViewAsType(source, R.id.tv_item_button, "field 'tvItemButton'", TextView.class);
    target.llItemDeatil = Utils.findRequiredViewAsType(source, R.id.ll_item_deatil, "field 'llItemDeatil'", LinearLayout.class);
    target.cardOrderInfo = Utils.findRequiredViewAsType(source, R.id.card_order_info, "field 'cardOrderInfo'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderNotifyMessageActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTime = null;
    target.tvItemTitle = null;
    target.tvItemContent = null;
    target.tvItemButton = null;
    target.llItemDeatil = null;
    target.cardOrderInfo = null;
  }
}
