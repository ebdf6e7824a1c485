/*
 * Connects DynamicFilterActivity's @BindView fields to views found under a root view, and clears
 * them again on unbind. Each lookup is required, so a layout missing one of the six ids fails at
 * bind time with the field name in the message. The target reference is dropped on unbind, so a
 * binding can be unbound only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flexbox.adapter.RegisterFlowLayout;
import com.braredex.uhouzzbuy.R;

public class DynamicFilterActivity_ViewBinding implements Unbinder {
  private DynamicFilterActivity target;

  @UiThread
  public DynamicFilterActivity_ViewBinding(DynamicFilterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicFilterActivity_ViewBinding(DynamicFilterActivity target, View source) {
    this.target = target;

    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.resetBtn, "field 'mResetBtn'", TextView.class);
    target.flowLayoutSource = Utils.findRequiredViewAsType(source, R.id.flow_layout_source, "field 'flowLayoutSource'", RegisterFlowLayout.class);
    target.flowLayoutAge = Utils.findRequiredViewAsType(source, R.id.flow_layout_age, "field 'flowLayoutAge'", RegisterFlowLayout.class);
    target.flowLayoutSex = Utils.findRequiredViewAsType(source, R.id.flow_layout_sex, "field 'flowLayoutSex'", RegisterFlowLayout.class);
    target.tvCityOrSchool = Utils.findRequiredViewAsType(source, R.id.tv_city_or_school, "field 'tvCityOrSchool'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFilterActivity target = this.target;
    // Because target is nulled right after this check, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetBtn = null;
    target.flowLayoutSource = null;
    target.flowLayoutAge = null;
    target.flowLayoutSex = null;
    target.tvCityOrSchool = null;
    target.tvConfirm = null;
  }
}
