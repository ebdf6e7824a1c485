/*
 * Connects the three text fields of GoldAdapter.ViewHolder (transaction name, time and amount) to
 * the views with matching ids in one row. findRequiredViewAsType throws if any of them is absent
 * or is not a TextView. unbind nulls them again and is single-use: after the first call target is
 * null, and a repeat throws IllegalStateException.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class GoldAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoldAdapter.ViewHolder target;

  @UiThread
  public GoldAdapter$ViewHolder_ViewBinding(GoldAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvGoldAddPoint = Utils.findRequiredViewAsType(source, R.id.tv_gold_add_point, "field 'mTvGoldAddPoint'", TextView.class);
    target.mTvGoldAddTime = Utils.findRequiredViewAsType(source, R.id.tv_gold_add_time, "field 'mTvGoldAddTime'", TextView.class);
    target.mTvGoldAddNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_add_num, "field 'mTvGoldAddNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoldAddPoint = null;
    target.mTvGoldAddTime = null;
    target.mTvGoldAddNum = null;
  }
}
