/*
 * Binds a GetCSActivity.ViewHolder2 to one inflated item row. The constructor looks up the alpha,
 * name and des TextViews by id inside the given source view and stores them on the holder, and
 * unbind clears them again. Each lookup is required, so a row layout without one of these ids
 * fails when it is bound. Calling unbind a second time throws instead of doing nothing.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class GetCSActivity$ViewHolder2_ViewBinding implements Unbinder {
  private GetCSActivity.ViewHolder2 target;

  @UiThread
  public GetCSActivity$ViewHolder2_ViewBinding(GetCSActivity.ViewHolder2 target, View source) {
    this.target = target;

    target.alpha = Utils.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCSActivity.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alpha = null;
    target.name = null;
    target.des = null;
  }
}
