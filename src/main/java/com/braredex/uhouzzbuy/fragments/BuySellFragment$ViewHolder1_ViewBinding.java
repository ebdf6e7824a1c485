/*
 * Copies the ViewHolder1 widgets out of an inflated item view into the holder's fields, and nulls
 * them again on unbind. ButterKnife.bind in the holder's constructor finds this class by name, so
 * the two must stay paired.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.CustomViewPager;

public class BuySellFragment$ViewHolder1_ViewBinding implements Unbinder {
  private BuySellFragment.ViewHolder1 target;

  @UiThread
  public BuySellFragment$ViewHolder1_ViewBinding(BuySellFragment.ViewHolder1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the item view or the view has another
    // type. The quoted field name only appears in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pagerLayout, "field 'pagerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySellFragment.ViewHolder1 target = this.target;
    // target is cleared before the fields, so a second unbind call fails here rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
    target.titleLayout = null;
    target.viewPager = null;
    target.pagerLayout = null;
  }
}
