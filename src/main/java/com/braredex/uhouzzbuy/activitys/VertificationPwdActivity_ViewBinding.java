/*
 * Fills the activity's pswView field with the grid password view found by id in a root view, and
 * clears it again on unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.braredex.uhouzzbuy.R;

public class VertificationPwdActivity_ViewBinding implements Unbinder {
  private VertificationPwdActivity target;

  @UiThread
  public VertificationPwdActivity_ViewBinding(VertificationPwdActivity target) {
    // With no root view given, this constructor searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VertificationPwdActivity_ViewBinding(VertificationPwdActivity target, View source) {
    this.target = target;

    target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VertificationPwdActivity target = this.target;
    // A second unbind() throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswView = null;
  }
}
