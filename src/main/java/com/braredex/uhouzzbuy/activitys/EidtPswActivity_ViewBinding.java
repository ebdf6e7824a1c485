/*
 * Butter Knife binding for EidtPswActivity. It looks up the two text views by id under the decor
 * view or a given source, throwing if either is missing. unbind nulls them and the target, and
 * throws IllegalStateException when called twice.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class EidtPswActivity_ViewBinding implements Unbinder {
  private EidtPswActivity target;

  @UiThread
  public EidtPswActivity_ViewBinding(EidtPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EidtPswActivity_ViewBinding(EidtPswActivity target, View source) {
    this.target = target;

    target.tvEditPsw = Utils.findRequiredViewAsType(source, R.id.tv_edit_psw, "field 'tvEditPsw'", TextView.class);
    target.tvForgetPsw = Utils.findRequiredViewAsType(source, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EidtPswActivity target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditPsw = null;
    target.tvForgetPsw = null;
  }
}
