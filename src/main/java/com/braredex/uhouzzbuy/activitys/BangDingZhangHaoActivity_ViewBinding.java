/*
 * Binds the phone, get_yzm and phone_quhao views by id into the fields of
 * BangDingZhangHaoActivity, searching the decor view by default. A lookup with a missing id or a
 * wrong view type throws. unbind nulls the three fields, and a second unbind throws
 * IllegalStateException.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class BangDingZhangHaoActivity_ViewBinding implements Unbinder {
  private BangDingZhangHaoActivity target;

  @UiThread
  public BangDingZhangHaoActivity_ViewBinding(BangDingZhangHaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingZhangHaoActivity_ViewBinding(BangDingZhangHaoActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.getYzm = Utils.findRequiredViewAsType(source, R.id.get_yzm, "field 'getYzm'", TextView.class);
    target.phoneQuhao = Utils.findRequiredViewAsType(source, R.id.phone_quhao, "field 'phoneQuhao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingZhangHaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.getYzm = null;
    target.phoneQuhao = null;
  }
}
