/*
 * Connects the four view fields of RegisterTwoStepActivity, including the code input view, to the
 * views with matching ids and later clears them. The one-argument constructor searches the
 * activity's decor view, and unbind nulls the target and each field.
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

public class RegisterTwoStepActivity_ViewBinding implements Unbinder {
  private RegisterTwoStepActivity target;

  @UiThread
  public RegisterTwoStepActivity_ViewBinding(RegisterTwoStepActivity target) {
    // Passes on the window's decor view, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTwoStepActivity_ViewBinding(RegisterTwoStepActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not
    // of the given class.
    target.verificationCodeInputView = Utils.findRequiredViewAsType(source, R.id.verificationCodeInputView, "field 'verificationCodeInputView'", PasswordInputView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVerificationCodeError = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_error, "field 'tvVerificationCodeError'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterTwoStepActivity target = this.target;
    // target doubles as the bound flag: once it is nulled, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeInputView = null;
    target.tvPhone = null;
    target.tvVerificationCodeError = null;
    target.tvSend = null;
  }
}
