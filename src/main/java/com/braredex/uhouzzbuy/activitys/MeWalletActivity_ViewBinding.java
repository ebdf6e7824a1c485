/*
 * Binds MeWalletActivity's sixteen @BindView fields to views in a source view by resource id, and
 * clears them again in unbind. The title-bar views backBtn, title, previewBtn and rightBtn are
 * bound alongside the wallet rows and action rows. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view is not the stated
 * class. The quoted field name labels that failure. The activity itself reads only some of these
 * fields, but all sixteen must resolve for binding to succeed.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MeWalletActivity_ViewBinding implements Unbinder {
  private MeWalletActivity target;

  @UiThread
  public MeWalletActivity_ViewBinding(MeWalletActivity target) {
    // Uses the activity window's decor view as the source, so the layout must already be set on
    // the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeWalletActivity_ViewBinding(MeWalletActivity target, View source) {
    this.target = target;

    target.myVoucher = Utils.findRequiredViewAsType(source, R.id.my_voucher, "field 'myVoucher'", TextView.class);
    target.containerMyVoucher = Utils.findRequiredViewAsType(source, R.id.container_my_voucher, "field 'containerMyVoucher'", LinearLayout.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    target.containerMyBalance = Utils.findRequiredViewAsType(source, R.id.container_my_balance, "field 'containerMyBalance'", LinearLayout.class);
    target.myGold = Utils.findRequiredViewAsType(source, R.id.my_gold, "field 'myGold'", TextView.class);
    target.containerMyGold = Utils.findRequiredViewAsType(source, R.id.container_my_gold, "field 'containerMyGold'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.llShareGetMoney = Utils.findRequiredViewAsType(source, R.id.ll_share_get_money, "field 'llShareGetMoney'", LinearLayout.class);
    target.llManagerProfit = Utils.findRequiredViewAsType(source, R.id.ll_manager_profit, "field 'llManagerProfit'", LinearLayout.class);
    target.llBandBank = Utils.findRequiredViewAsType(source, R.id.ll_band_bank, "field 'llBandBank'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.myActivityNum = Utils.findRequiredViewAsType(source, R.id.my_activity_num, "field 'myActivityNum'", TextView.class);
    target.containerMyActivity = Utils.findRequiredViewAsType(source, R.id.container_my_activity, "field 'containerMyActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeWalletActivity target = this.target;
    // unbind works only once: it swaps the target for null first, so a second call throws instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field on the activity reads null, so code that runs later must not
    // rely on them.
    target.myVoucher = null;
    target.containerMyVoucher = null;
    target.myBalance = null;
    target.containerMyBalance = null;
    target.myGold = null;
    target.containerMyGold = null;
    target.backBtn = null;
    target.title = null;
    target.previewBtn = null;
    target.rightBtn = null;
    target.llShareGetMoney = null;
    target.llManagerProfit = null;
    target.llBandBank = null;
    target.tvAmount = null;
    target.myActivityNum = null;
    target.containerMyActivity = null;
  }
}
