/*
 * Binds MeVoucherActivity's three @BindView fields to their views by resource id through
 * ButterKnife's Utils.findRequiredViewAsType. When no source view is given it uses the window's
 * decor view. unbind nulls those fields and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MeVoucherActivity_ViewBinding implements Unbinder {
  private MeVoucherActivity target;

  @UiThread
  public MeVoucherActivity_ViewBinding(MeVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeVoucherActivity_ViewBinding(MeVoucherActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the source view with the stated class; the quoted field
    // name labels the failure when it doesn't.
    target.listMyVoucher = Utils.findRequiredViewAsType(source, R.id.list_my_voucher, "field 'listMyVoucher'", ListView.class);
    target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    target.btnLookOverdueVoucher = Utils.findRequiredViewAsType(source, R.id.btn_look_overdue_voucher, "field 'btnLookOverdueVoucher'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMyVoucher = null;
    target.btnExchange = null;
    target.btnLookOverdueVoucher = null;
  }
}
