/*
 * Butter Knife binding for UnbandBankActivity. The constructor looks up each annotated view by id
 * in the given root and assigns it to the activity's field, and unbind releases those references.
 * Each instance can be unbound once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class UnbandBankActivity_ViewBinding implements Unbinder {
  private UnbandBankActivity target;

  @UiThread
  public UnbandBankActivity_ViewBinding(UnbandBankActivity target) {
    // The one-argument form uses the window's decor view as the root, so the lookups search the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbandBankActivity_ViewBinding(UnbandBankActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvUnband = Utils.findRequiredViewAsType(source, R.id.tv_unband, "field 'tvUnband'", TextView.class);
    target.tvWithdrawType = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type,"field 'tvWithdrawType'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbandBankActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the views after teardown.
    target.ivBankIcon = null;
    target.tvBank = null;
    target.tvAccount = null;
    target.llItem = null;
    target.tvUnband = null;
    target.tvWithdrawType = null;
  }
}
