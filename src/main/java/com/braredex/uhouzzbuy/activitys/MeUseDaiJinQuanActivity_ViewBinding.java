/*
 * Connects MeUseDaiJinQuanActivity's list, frame and button fields to its layout. The constructor
 * looks up each view by id and checks its type, and unbind clears the fields. A missing or
 * mismatched view throws an exception that names the field.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class MeUseDaiJinQuanActivity_ViewBinding implements Unbinder {
  private MeUseDaiJinQuanActivity target;

  @UiThread
  public MeUseDaiJinQuanActivity_ViewBinding(MeUseDaiJinQuanActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeUseDaiJinQuanActivity_ViewBinding(MeUseDaiJinQuanActivity target, View source) {
    this.target = target;

    target.listMyOverdueVoucher = Utils.findRequiredViewAsType(source, R.id.list_my_overdue_voucher, "field 'listMyOverdueVoucher'", ListView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeUseDaiJinQuanActivity target = this.target;
    // A second unbind call fails here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMyOverdueVoucher = null;
    target.zzFrameLayout = null;
    target.previewBtn = null;
  }
}
