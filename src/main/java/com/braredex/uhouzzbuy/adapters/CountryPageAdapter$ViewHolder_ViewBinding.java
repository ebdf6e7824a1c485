/*
 * Connects the country pager's page holder to its views. The constructor looks up the image, both
 * title labels and the page layout by id through Butter Knife's required-view helper, which fails
 * on a missing or mistyped view, and unbind sets the four fields back to null.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class CountryPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountryPageAdapter.ViewHolder target;

  @UiThread
  public CountryPageAdapter$ViewHolder_ViewBinding(CountryPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pagerLayout, "field 'pagerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any further unbind call throw instead of touching the
    // holder again.
    this.target = null;

    target.image = null;
    target.title1 = null;
    target.title2 = null;
    target.pagerLayout = null;
  }
}
