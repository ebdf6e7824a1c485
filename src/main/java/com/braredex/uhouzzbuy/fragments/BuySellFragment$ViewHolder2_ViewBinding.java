/*
 * Fills the eight city TextViews and the pager layout of ViewHolder2 from a city-grid item view,
 * and nulls them on unbind. The holder's constructor reaches this class through ButterKnife.bind
 * by name.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class BuySellFragment$ViewHolder2_ViewBinding implements Unbinder {
  private BuySellFragment.ViewHolder2 target;

  @UiThread
  public BuySellFragment$ViewHolder2_ViewBinding(BuySellFragment.ViewHolder2 target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or has another type. So item_home_buy_city must
    // carry all eight city ids even when fewer cities arrive; BuySellFragment only makes the extra
    // cells invisible.
    target.city11 = Utils.findRequiredViewAsType(source, R.id.city11, "field 'city11'", TextView.class);
    target.city12 = Utils.findRequiredViewAsType(source, R.id.city12, "field 'city12'", TextView.class);
    target.city13 = Utils.findRequiredViewAsType(source, R.id.city13, "field 'city13'", TextView.class);
    target.city14 = Utils.findRequiredViewAsType(source, R.id.city14, "field 'city14'", TextView.class);
    target.city21 = Utils.findRequiredViewAsType(source, R.id.city21, "field 'city21'", TextView.class);
    target.city22 = Utils.findRequiredViewAsType(source, R.id.city22, "field 'city22'", TextView.class);
    target.city23 = Utils.findRequiredViewAsType(source, R.id.city23, "field 'city23'", TextView.class);
    target.city24 = Utils.findRequiredViewAsType(source, R.id.city24, "field 'city24'", TextView.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pagerLayout, "field 'pagerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySellFragment.ViewHolder2 target = this.target;
    // Unbinding is one-shot: target is cleared first, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city11 = null;
    target.city12 = null;
    target.city13 = null;
    target.city14 = null;
    target.city21 = null;
    target.city22 = null;
    target.city23 = null;
    target.city24 = null;
    target.pagerLayout = null;
  }
}
