/*
 * Binds the ll_pic LinearLayout of NewHousePicListActivity into its llPic field, searching the
 * decor view when no source view is given; unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.braredex.uhouzzbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class NewHousePicListActivity_ViewBinding implements Unbinder {
  private NewHousePicListActivity target;

  @UiThread
  public NewHousePicListActivity_ViewBinding(NewHousePicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHousePicListActivity_ViewBinding(NewHousePicListActivity target, View source) {
    this.target = target;

    // Throws if ll_pic is missing or is not a LinearLayout.
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHousePicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPic = null;
  }
}
