/*
 * Connects the views of one ZhiYeZhiNanAdapter.ViewHolder to its inflated item layout, and later
 * lets them go. The constructor stores the holder, then looks up each view by id in source and
 * casts it to the field's type. unbind clears those fields and the stored holder, so each binding
 * can be released once.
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

public class ZhiYeZhiNanAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a second unbind is detected.
   */
  private ZhiYeZhiNanAdapter.ViewHolder target;

  @UiThread
  public ZhiYeZhiNanAdapter$ViewHolder_ViewBinding(ZhiYeZhiNanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws, naming the field, when the id is missing or the view
    // has another type, so the item layout must keep all four ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pagerLayout, "field 'pagerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiYeZhiNanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the null check above.
    this.target = null;

    target.image = null;
    target.title1 = null;
    target.title2 = null;
    target.pagerLayout = null;
  }
}
