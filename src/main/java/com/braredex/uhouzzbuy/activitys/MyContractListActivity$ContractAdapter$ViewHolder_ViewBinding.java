/*
 * Butter Knife binding for one row holder of the contract list. The constructor looks up four
 * required child views inside the inflated row and stores them in the holder's fields. unbind
 * clears those fields and the target again. The holder's fields are only usable between
 * construction and unbind, and unbind may run only once.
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
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class MyContractListActivity$ContractAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyContractListActivity.ContractAdapter.ViewHolder target;

  @UiThread
  public MyContractListActivity$ContractAdapter$ViewHolder_ViewBinding(
      MyContractListActivity.ContractAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails straight away if the row layout lacks the id or the view has a different
    // type, so layout changes must keep these four ids and widget types.
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'ivContract'", MySimpleDraweeView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContractListActivity.ContractAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this throw because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContract = null;
    target.tvTime = null;
    target.tvPageNum = null;
    target.item = null;
  }
}
