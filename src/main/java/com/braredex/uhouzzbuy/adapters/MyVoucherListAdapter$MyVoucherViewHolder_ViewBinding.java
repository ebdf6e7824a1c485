/*
 * Connects a MyVoucherViewHolder to the nine views of one voucher item, and later releases them.
 * The constructor looks up each view by resource id in the source view and stores it, cast to its
 * expected type, in the matching holder field. unbind clears those same fields so that the holder
 * no longer refers to the views. Only one unbind is allowed per binding, because a second call
 * finds target null and throws.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MyVoucherListAdapter$MyVoucherViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private MyVoucherListAdapter.MyVoucherViewHolder target;

  @UiThread
  public MyVoucherListAdapter$MyVoucherViewHolder_ViewBinding(
      MyVoucherListAdapter.MyVoucherViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view of the stated type at this id inside source. If the view is
    // missing, it fails with an exception, and the quoted text names the field in that message.
    target.priceSign = Utils.findRequiredViewAsType(source, R.id.price_sign, "field 'priceSign'", TextView.class);
    target.priec = Utils.findRequiredViewAsType(source, R.id.priec, "field 'priec'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvSoonExpired = Utils.findRequiredViewAsType(source, R.id.tv_soon_expired, "field 'tvSoonExpired'", TextView.class);
    target.tvUseStatus = Utils.findRequiredViewAsType(source, R.id.tv_use_status, "field 'tvUseStatus'", TextView.class);
    target.tvUseRuls = Utils.findRequiredViewAsType(source, R.id.tv_use_ruls, "field 'tvUseRuls'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoucherListAdapter.MyVoucherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceSign = null;
    target.priec = null;
    target.tvType = null;
    target.tvTitle = null;
    target.time = null;
    target.tvSoonExpired = null;
    target.tvUseStatus = null;
    target.tvUseRuls = null;
    target.llAll = null;
  }
}
