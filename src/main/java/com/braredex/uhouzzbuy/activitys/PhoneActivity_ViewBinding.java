/*
 * Connects PhoneActivity's three annotated fields to their views and releases them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one looks up
 * each id under the given root, failing if a view is missing or of the wrong type. unbind nulls
 * the stored target and the fields, so a second call throws IllegalStateException.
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

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target, View source) {
    this.target = target;

    target.tvSelectCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_select_country_code, "field 'tvSelectCountryCode'", TextView.class);
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", EditText.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCountryCode = null;
    target.etInputNumber = null;
    target.tvNextStep = null;
  }
}
