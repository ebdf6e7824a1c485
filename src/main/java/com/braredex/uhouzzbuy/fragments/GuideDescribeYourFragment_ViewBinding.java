/*
 * Connects GuideDescribeYourFragment's three view fields to the inflated layout and clears them
 * again. The constructor looks up the flow layout, the next-step text view and the picture by id,
 * and fails with the given field description if a view is missing or of the wrong type. unbind
 * sets those fields to null and can run only once per binding.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flexbox.adapter.RegisterFlowLayout;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class GuideDescribeYourFragment_ViewBinding implements Unbinder {
  private GuideDescribeYourFragment target;

  @UiThread
  public GuideDescribeYourFragment_ViewBinding(GuideDescribeYourFragment target, View source) {
    this.target = target;

    target.flowLayoutSchool = Utils.findRequiredViewAsType(source, R.id.flow_layout_school, "field 'flowLayoutSchool'", RegisterFlowLayout.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", MySimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDescribeYourFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayoutSchool = null;
    target.tvNextStep = null;
    target.pic = null;
  }
}
