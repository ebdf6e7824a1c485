/*
 * Connects a MoneyDetailViewHolder to the views of its layout. The constructor finds each required
 * view in source by id and assigns it to the holder field of the same name, and unbind sets those
 * fields back to null. A missing view, or one of the wrong type, makes findRequiredViewAsType
 * throw with the field named in the message.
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

public class ManageProfitAdapter$MoneyDetailViewHolder_ViewBinding implements Unbinder {
  private ManageProfitAdapter.MoneyDetailViewHolder target;

  @UiThread
  public ManageProfitAdapter$MoneyDetailViewHolder_ViewBinding(
      ManageProfitAdapter.MoneyDetailViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageProfitAdapter.MoneyDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.title = null;
    target.time = null;
    target.desc = null;
    target.money = null;
    target.status = null;
    target.item = null;
  }
}
