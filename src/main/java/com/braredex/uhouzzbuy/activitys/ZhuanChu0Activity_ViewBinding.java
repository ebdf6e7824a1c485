/*
 * Binds ZhuanChu0Activity's five annotated view fields from a view hierarchy in the ButterKnife
 * style, and clears them again on unbind. Binding happens entirely in the constructor, and unbind
 * may run only once per binding object.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class ZhuanChu0Activity_ViewBinding implements Unbinder {
  private ZhuanChu0Activity target;

  @UiThread
  public ZhuanChu0Activity_ViewBinding(ZhuanChu0Activity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanChu0Activity_ViewBinding(ZhuanChu0Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong view type; the quoted
    // text names the field in that error.
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoLayout = Utils.findRequiredViewAsType(source, R.id.zhifubao_layout, "field 'zhifubaoLayout'", RelativeLayout.class);
    target.yinghangkaIcon = Utils.findRequiredViewAsType(source, R.id.yinghangka_icon, "field 'yinghangkaIcon'", ImageView.class);
    target.yinghangkaLayout = Utils.findRequiredViewAsType(source, R.id.yinghangka_layout, "field 'yinghangkaLayout'", RelativeLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanChu0Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeat call is detected by the check
    // above.
    this.target = null;

    target.zhifubaoIcon = null;
    target.zhifubaoLayout = null;
    target.yinghangkaIcon = null;
    target.yinghangkaLayout = null;
    target.btnConfirm = null;
  }
}
