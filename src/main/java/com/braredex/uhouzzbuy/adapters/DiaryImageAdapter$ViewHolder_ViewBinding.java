/*
 * Connects icon and more of DiaryImageAdapter.ViewHolder to the views with those ids in one
 * inflated cell. findRequiredViewAsType throws if either view is absent or has another type.
 * unbind nulls both fields and throws IllegalStateException on a second call.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class DiaryImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; this null is what makes a repeated unbind throw.
   */
  private DiaryImageAdapter.ViewHolder target;

  @UiThread
  public DiaryImageAdapter$ViewHolder_ViewBinding(DiaryImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", MySimpleDraweeView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.more = null;
  }
}
