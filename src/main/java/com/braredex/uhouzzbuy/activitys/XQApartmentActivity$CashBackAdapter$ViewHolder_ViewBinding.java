/*
 * Fills a CashBackAdapter view holder's price, join, title and description text views from an item
 * view, and clears them on unbind. Unlike the activity bindings it has no one-argument form, so
 * the caller must pass the view to search.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class XQApartmentActivity$CashBackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XQApartmentActivity.CashBackAdapter.ViewHolder target;

  @UiThread
  public XQApartmentActivity$CashBackAdapter$ViewHolder_ViewBinding(XQApartmentActivity.CashBackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // findRequiredViewAsType throws if an id is missing from the searched view or the view found
    // is not a TextView.
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XQApartmentActivity.CashBackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.tvPrice = null;
    target.tvJoin = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
