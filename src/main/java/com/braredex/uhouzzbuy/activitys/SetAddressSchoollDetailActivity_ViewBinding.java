/*
 * Binds the activity's view fields to the views with matching ids, and clears them again on
 * unbind. The two-argument constructor looks up each id in the given view and fails if a required
 * view is missing or has another type. unbind nulls every bound field and can be called only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class SetAddressSchoollDetailActivity_ViewBinding implements Unbinder {
  private SetAddressSchoollDetailActivity target;

  @UiThread
  public SetAddressSchoollDetailActivity_ViewBinding(SetAddressSchoollDetailActivity target) {
    // The whole window is used as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAddressSchoollDetailActivity_ViewBinding(SetAddressSchoollDetailActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.cityOrSchoolTxt = Utils.findRequiredViewAsType(source, R.id.cityOrSchoolTxt, "field 'cityOrSchoolTxt'", TextView.class);
    target.etPostcode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'etPostcode'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAddressSchoollDetailActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.cityOrSchoolTxt = null;
    target.etPostcode = null;
    target.etAddress = null;
    target.zzFrameLayout = null;
  }
}
