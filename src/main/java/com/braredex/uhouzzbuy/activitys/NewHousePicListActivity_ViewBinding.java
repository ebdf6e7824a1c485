/*
 * Fills the single llPic field of a NewHousePicListActivity with the LinearLayout under id ll_pic,
 * searching the window's decor view when no root is given. unbind nulls the field again and throws
 * if called twice.
 */
package com.braredex.uhouzzbuy.activitys;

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

    // Throws when ll_pic is missing or is not a LinearLayout.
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
