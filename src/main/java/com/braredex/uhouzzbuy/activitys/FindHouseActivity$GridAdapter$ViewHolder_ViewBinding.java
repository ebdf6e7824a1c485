/*
 * Connects a GridAdapter.ViewHolder to its cell views. The constructor looks up content1, content2
 * and ll_condition in the given view and stores them in the holder's fields, requiring each one to
 * be present with the expected type. unbind clears those fields again.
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

public class FindHouseActivity$GridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindHouseActivity.GridAdapter.ViewHolder target;

  @UiThread
  public FindHouseActivity$GridAdapter$ViewHolder_ViewBinding(
      FindHouseActivity.GridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHouseActivity.GridAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content1 = null;
    target.content2 = null;
    target.llCondition = null;
  }
}
