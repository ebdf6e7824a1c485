/*
 * Connects the six view fields of MeBalanceActivity to their layout views and detaches them again.
 * The one-argument constructor uses the window's decor view as the root to search, and each lookup
 * must find a view of the stated type. unbind nulls every field and may be called only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MeBalanceActivity_ViewBinding implements Unbinder {
  private MeBalanceActivity target;

  @UiThread
  public MeBalanceActivity_ViewBinding(MeBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeBalanceActivity_ViewBinding(MeBalanceActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is absent or the view has
    // another type.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.moneyDetail = Utils.findRequiredViewAsType(source, R.id.money_detail, "field 'moneyDetail'", ImageView.class);
    target.zhuanru = Utils.findRequiredViewAsType(source, R.id.zhuanru, "field 'zhuanru'", Button.class);
    target.zhuanchu = Utils.findRequiredViewAsType(source, R.id.zhuanchu, "field 'zhuanchu'", Button.class);
    target.settingPassword = Utils.findRequiredViewAsType(source, R.id.setting_password, "field 'settingPassword'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeBalanceActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.moneyDetail = null;
    target.zhuanru = null;
    target.zhuanchu = null;
    target.settingPassword = null;
    target.forgetPassword = null;
  }
}
