/*
 * Connects an InviteViewHolder to the views of its layout. The constructor looks up each required
 * view in source by id and stores it in the matching holder field, and unbind clears those fields
 * again. findRequiredViewAsType fails with an exception naming the field when a view is missing or
 * has another type.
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
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class ManageProfitAdapter$InviteViewHolder_ViewBinding implements Unbinder {
  private ManageProfitAdapter.InviteViewHolder target;

  @UiThread
  public ManageProfitAdapter$InviteViewHolder_ViewBinding(
      ManageProfitAdapter.InviteViewHolder target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", MySimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tiem = Utils.findRequiredViewAsType(source, R.id.tiem, "field 'tiem'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageProfitAdapter.InviteViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.name = null;
    target.tiem = null;
    target.status = null;
    target.item = null;
  }
}
