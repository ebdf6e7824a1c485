/*
 * Binds the five views of one bank-account list row into a ViewHolder, and nulls them on unbind.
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

public class AddBankCardActivity$BandBankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddBankCardActivity.BandBankListAdapter.ViewHolder target;

  @UiThread
  public AddBankCardActivity$BandBankListAdapter$ViewHolder_ViewBinding(AddBankCardActivity.BandBankListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.withdrawType = Utils.findRequiredViewAsType(source, R.id.withdraw_type, "field 'withdrawType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity.BandBankListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankIcon = null;
    target.tvBank = null;
    target.tvAccount = null;
    target.llItem = null;
    target.withdrawType = null;
  }
}
