/*
 * ButterKnife binding for RegisterOneStepActivity. The one-argument constructor uses the window's
 * decor view as the root. The two-argument one looks up each of the eleven bound views by id and
 * assigns it to the activity's matching field, and findRequiredViewAsType fails if a view is
 * absent or of the wrong type. unbind clears the same fields.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class RegisterOneStepActivity_ViewBinding implements Unbinder {
  private RegisterOneStepActivity target;

  /**
   * Meant for an activity whose content view is already set, since every lookup searches its decor
   * view.
   */
  @UiThread
  public RegisterOneStepActivity_ViewBinding(RegisterOneStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The ids here must match those in the activity's BindView annotations; each description string
   * names the field in the error message when a lookup fails.
   */
  @UiThread
  public RegisterOneStepActivity_ViewBinding(RegisterOneStepActivity target, View source) {
    this.target = target;

    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step1, "field 'tvNextStep'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvSelectCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_select_country_code, "field 'tvSelectCountryCode'", TextView.class);
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", EditText.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_titleView, "field 'llTitleView'", LinearLayout.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", ScrollView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.activityRootView, "field 'activityRootView'", LinearLayout.class);
  }

  /**
   * Works once: target is nulled first, so a second call throws IllegalStateException. Afterwards
   * every bound field on the activity is null, so later view access there would hit null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterOneStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextStep = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvSelectCountryCode = null;
    target.etInputNumber = null;
    target.llTitleView = null;
    target.previewBtn = null;
    target.llChange = null;
    target.myScrollview = null;
    target.mContent = null;
    target.activityRootView = null;
  }
}
