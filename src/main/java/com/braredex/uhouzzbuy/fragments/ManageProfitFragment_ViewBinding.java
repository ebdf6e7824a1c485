/*
 * Connects ManageProfitFragment's two view fields to the inflated layout and clears them again.
 * The constructor looks each view up by id and casts it to the field's type. unbind nulls both
 * fields and its own target, so a second unbind throws.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.braredex.uhouzzbuy.R;

public class ManageProfitFragment_ViewBinding implements Unbinder {
  private ManageProfitFragment target;

  @UiThread
  public ManageProfitFragment_ViewBinding(ManageProfitFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageProfitFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlNoData = null;
  }
}
