/*
 * Binds the three views of BangDingZhangHao2Activity by id into its yzm, tvSend and tvPhone2
 * fields, searching the window's decor view unless a source view is given. unbind nulls those
 * fields and clears the target. A second call throws IllegalStateException.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.PasswordInputView;

public class BangDingZhangHao2Activity_ViewBinding implements Unbinder {
  private BangDingZhangHao2Activity target;

  @UiThread
  public BangDingZhangHao2Activity_ViewBinding(BangDingZhangHao2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingZhangHao2Activity_ViewBinding(BangDingZhangHao2Activity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", PasswordInputView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingZhangHao2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yzm = null;
    target.tvSend = null;
    target.tvPhone2 = null;
  }
}
