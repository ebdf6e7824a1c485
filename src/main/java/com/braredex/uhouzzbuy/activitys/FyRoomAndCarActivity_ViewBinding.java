/*
 * Binds the info_layout container and next button of FyRoomAndCarActivity to its fields and clears
 * them again on unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class FyRoomAndCarActivity_ViewBinding implements Unbinder {
  private FyRoomAndCarActivity target;

  @UiThread
  public FyRoomAndCarActivity_ViewBinding(FyRoomAndCarActivity target) {
    // Uses the window's decor view as the root to search, so the activity's layout must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FyRoomAndCarActivity_ViewBinding(FyRoomAndCarActivity target, View source) {
    this.target = target;

    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FyRoomAndCarActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLayout = null;
    target.next = null;
  }
}
