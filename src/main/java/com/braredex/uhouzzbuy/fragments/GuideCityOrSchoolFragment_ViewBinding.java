/*
 * Connects GuideCityOrSchoolFragment's flowLayoutSchool field to its view: the constructor finds
 * R.id.flow_layout_school in source and assigns it, and unbind sets the field back to null.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flexbox.adapter.RegisterFlowLayout;
import com.braredex.uhouzzbuy.R;

public class GuideCityOrSchoolFragment_ViewBinding implements Unbinder {
  private GuideCityOrSchoolFragment target;

  @UiThread
  public GuideCityOrSchoolFragment_ViewBinding(GuideCityOrSchoolFragment target, View source) {
    this.target = target;

    target.flowLayoutSchool = Utils.findRequiredViewAsType(source, R.id.flow_layout_school, "field 'flowLayoutSchool'", RegisterFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideCityOrSchoolFragment target = this.target;
    // Makes unbind single-use: target is nulled before the field is cleared, so a second call
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayoutSchool = null;
  }
}
