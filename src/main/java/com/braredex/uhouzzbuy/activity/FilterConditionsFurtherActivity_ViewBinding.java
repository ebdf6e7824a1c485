/*
 * Binds the activity's six view fields by looking up each id in a root view and casting it to the
 * field's type. The one-argument constructor uses the window's decor view as that root. unbind
 * nulls every field and drops its own reference, so a second call throws IllegalStateException.
 */
package com.braredex.uhouzzbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class FilterConditionsFurtherActivity_ViewBinding implements Unbinder {
  private FilterConditionsFurtherActivity target;

  @UiThread
  public FilterConditionsFurtherActivity_ViewBinding(FilterConditionsFurtherActivity target) {
    // Delegates with the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterConditionsFurtherActivity_ViewBinding(FilterConditionsFurtherActivity target,
      View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirmLayout, "field 'confirmLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterConditionsFurtherActivity target = this.target;
    // The target reference is cleared after the first unbind, so this check catches a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.filterLayout = null;
    target.backBtn = null;
    target.title = null;
    target.searchBtn = null;
    target.confirmLayout = null;
  }
}
