/*
 * Binds the ViewHolder3 help card (icon, texts, the two clickable rows and the pager layout) from
 * an inflated item view, and releases those references on unbind. BuySellFragment reaches it
 * through ButterKnife.bind in the holder's constructor.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class BuySellFragment$ViewHolder3_ViewBinding implements Unbinder {
  private BuySellFragment.ViewHolder3 target;

  @UiThread
  public BuySellFragment$ViewHolder3_ViewBinding(BuySellFragment.ViewHolder3 target, View source) {
    this.target = target;

    // Every listed id is required, including views the fragment binds but never sets up. A missing
    // view or a wrong type throws while the holder is being built.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.buyHouseTitle = Utils.findRequiredViewAsType(source, R.id.buyHouseTitle, "field 'buyHouseTitle'", TextView.class);
    target.buyHouseDes = Utils.findRequiredViewAsType(source, R.id.buyHouseDes, "field 'buyHouseDes'", TextView.class);
    target.buyHouseHot = Utils.findRequiredViewAsType(source, R.id.buyHouseHot, "field 'buyHouseHot'", TextView.class);
    target.buyHouseHelp = Utils.findRequiredViewAsType(source, R.id.buyHouseHelp, "field 'buyHouseHelp'", RelativeLayout.class);
    target.jsj = Utils.findRequiredViewAsType(source, R.id.jsj, "field 'jsj'", TextView.class);
    target.jsjFree = Utils.findRequiredViewAsType(source, R.id.jsjFree, "field 'jsjFree'", TextView.class);
    // The field name differs from the resource id fangdai_jsq, and the error label quotes the
    // field name.
    target.fangdaiJsq = Utils.findRequiredViewAsType(source, R.id.fangdai_jsq, "field 'fangdaiJsq'", RelativeLayout.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pagerLayout, "field 'pagerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySellFragment.ViewHolder3 target = this.target;
    // Guards against a repeated unbind: target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.buyHouseTitle = null;
    target.buyHouseDes = null;
    target.buyHouseHot = null;
    target.buyHouseHelp = null;
    target.jsj = null;
    target.jsjFree = null;
    target.fangdaiJsq = null;
    target.pagerLayout = null;
  }
}
