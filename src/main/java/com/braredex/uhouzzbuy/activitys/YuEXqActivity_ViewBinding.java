/*
 * Binds the list_money_detail ListView of YuEXqActivity, searching the window's decor view or a
 * supplied root, and clears that field in unbind. A second unbind throws IllegalStateException
 * because the first call sets the target to null.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class YuEXqActivity_ViewBinding implements Unbinder {
  private YuEXqActivity target;

  @UiThread
  public YuEXqActivity_ViewBinding(YuEXqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuEXqActivity_ViewBinding(YuEXqActivity target, View source) {
    this.target = target;

    target.listMoneyDetail = Utils.findRequiredViewAsType(source, R.id.list_money_detail, "field 'listMoneyDetail'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuEXqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMoneyDetail = null;
  }
}
