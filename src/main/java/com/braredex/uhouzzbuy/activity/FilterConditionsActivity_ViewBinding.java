/*
 * Connects the activity's seven view fields to views in its layout, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument form searches any given view. unbind drops every reference and may run only once.
 */
package com.braredex.uhouzzbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyScrollView;

public class FilterConditionsActivity_ViewBinding implements Unbinder {
  private FilterConditionsActivity target;

  @UiThread
  public FilterConditionsActivity_ViewBinding(FilterConditionsActivity target) {
    // Searching the whole window means the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterConditionsActivity_ViewBinding(FilterConditionsActivity target, View source) {
    this.target = target;

    // Each field is looked up by id in source and cast to its type. findRequiredViewAsType throws
    // when the id is missing or the view has another type, so the layout must contain all seven
    // ids.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", LinearLayout.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", MyScrollView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterConditionsActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.filterLayout = null;
    target.scrollView1 = null;
    target.cancel = null;
    target.title = null;
    target.reset = null;
    target.searchBtn = null;
  }
}
