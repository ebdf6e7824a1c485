/*
 * Fills the three view fields of PayRentConfirmSuccessActivity by id from a root view and sets
 * them back to null in unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class PayRentConfirmSuccessActivity_ViewBinding implements Unbinder {
  private PayRentConfirmSuccessActivity target;

  @UiThread
  public PayRentConfirmSuccessActivity_ViewBinding(PayRentConfirmSuccessActivity target) {
    // Looks the views up in the window's decor view, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRentConfirmSuccessActivity_ViewBinding(PayRentConfirmSuccessActivity target,
      View source) {
    this.target = target;

    target.tvContactService = Utils.findRequiredViewAsType(source, R.id.tv_contact_service, "field 'tvContactService'", TextView.class);
    target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRentConfirmSuccessActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContactService = null;
    target.tvCheckDetail = null;
    target.previewBtn = null;
  }
}
