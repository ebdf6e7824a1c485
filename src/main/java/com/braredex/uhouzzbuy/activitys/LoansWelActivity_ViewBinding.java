/*
 * Connects five views of LoansWelActivity's layout to its fields: two LinearLayouts, a
 * HotGridView, a ScrollView and a TextView. The constructors look each one up by id under a root
 * view, and unbind sets them to null again.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.HotGridView;

public class LoansWelActivity_ViewBinding implements Unbinder {
  private LoansWelActivity target;

  @UiThread
  public LoansWelActivity_ViewBinding(LoansWelActivity target) {
    // Without a root view the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoansWelActivity_ViewBinding(LoansWelActivity target, View source) {
    this.target = target;

    // Each lookup throws through ButterKnife's Utils if its id is missing or the view has another
    // type, so a layout change must keep all five ids.
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    target.llImageText = Utils.findRequiredViewAsType(source, R.id.ll_image_text, "field 'llImageText'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", HotGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoansWelActivity target = this.target;
    // The check stops a second unbind, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same five fields the constructor assigned.
    target.llStep = null;
    target.llImageText = null;
    target.gridView = null;
    target.scrollView = null;
    target.tvButton = null;
  }
}
