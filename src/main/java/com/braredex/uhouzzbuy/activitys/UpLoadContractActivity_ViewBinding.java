/*
 * Butter Knife binding for UpLoadContractActivity. It resolves the album view and its root
 * GridLayout by id into the activity's fields, and unbind nulls them once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.AlbumView;

public class UpLoadContractActivity_ViewBinding implements Unbinder {
  private UpLoadContractActivity target;

  @UiThread
  public UpLoadContractActivity_ViewBinding(UpLoadContractActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadContractActivity_ViewBinding(UpLoadContractActivity target, View source) {
    this.target = target;

    // Both views are required, and a missing id or wrong type throws naming the field.
    target.photoList = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'photoList'", AlbumView.class);
    target.rootlayout = Utils.findRequiredViewAsType(source, R.id.rootlayout, "field 'rootlayout'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadContractActivity target = this.target;
    // Throws if unbind is called again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoList = null;
    target.rootlayout = null;
  }
}
