/*
 * Fills the login activity's four view fields by looking up each id in a root view and checking
 * its type, and sets them back to null on unbind. A lookup throws if its id is missing or the view
 * has the wrong type, so binding fails as soon as the layout and fields disagree. After unbind()
 * clears the target reference, a second unbind() throws instead of running again.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.PasswordInputView;

public class VertifiCodeLoginActivity_ViewBinding implements Unbinder {
  private VertifiCodeLoginActivity target;

  @UiThread
  public VertifiCodeLoginActivity_ViewBinding(VertifiCodeLoginActivity target) {
    // With no root view given, this constructor searches the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VertifiCodeLoginActivity_ViewBinding(VertifiCodeLoginActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVerificationCodeError = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_error, "field 'tvVerificationCodeError'", TextView.class);
    target.verificationCodeInputView = Utils.findRequiredViewAsType(source, R.id.verificationCodeInputView, "field 'verificationCodeInputView'", PasswordInputView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VertifiCodeLoginActivity target = this.target;
    // A null target means unbind() already ran once, so a repeated call fails loudly here rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the activity.
    this.target = null;

    target.tvPhone = null;
    target.tvVerificationCodeError = null;
    target.verificationCodeInputView = null;
    target.tvSend = null;
  }
}
