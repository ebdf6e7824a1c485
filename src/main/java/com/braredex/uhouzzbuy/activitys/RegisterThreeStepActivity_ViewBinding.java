/*
 * Connects the four view fields of RegisterThreeStepActivity to the views with matching ids and
 * later clears them. The one-argument constructor searches the activity's decor view, and unbind
 * nulls the target and each field.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class RegisterThreeStepActivity_ViewBinding implements Unbinder {
  private RegisterThreeStepActivity target;

  @UiThread
  public RegisterThreeStepActivity_ViewBinding(RegisterThreeStepActivity target) {
    // Passes on the window's decor view, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterThreeStepActivity_ViewBinding(RegisterThreeStepActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not
    // of the given class.
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.tvShowHide = Utils.findRequiredViewAsType(source, R.id.tv_show_hide, "field 'tvShowHide'", TextView.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterThreeStepActivity target = this.target;
    // target doubles as the bound flag: once it is nulled, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextStep = null;
    target.tvShowHide = null;
    target.etInputPassword = null;
    target.tvUserProtocol = null;
  }
}
