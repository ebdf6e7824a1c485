/*
 * Connects PhoneJieBangActivity's view fields to its layout. The constructors look up each view by
 * its id under a root view and store it in the matching field, and unbind later clears every one
 * of those fields. The binding must exist before the activity uses those fields, and unbind can
 * run only once per instance.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class PhoneJieBangActivity_ViewBinding implements Unbinder {
  private PhoneJieBangActivity target;

  @UiThread
  public PhoneJieBangActivity_ViewBinding(PhoneJieBangActivity target) {
    // Without an explicit root, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneJieBangActivity_ViewBinding(PhoneJieBangActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the given field description if the id is missing
    // or the view is not of the requested class.
    target.phoneQuhao = Utils.findRequiredViewAsType(source, R.id.phone_quhao, "field 'phoneQuhao'", TextView.class);
    target.phoneQuhaoLayout = Utils.findRequiredViewAsType(source, R.id.phone_quhao_layout, "field 'phoneQuhaoLayout'", LinearLayout.class);
    target.imageView12 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // This field is a plain View, so only the view's presence is checked, not its type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.getyzm = Utils.findRequiredViewAsType(source, R.id.getyzm, "field 'getyzm'", TextView.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", EditText.class);
    target.yanzhengBtn = Utils.findRequiredViewAsType(source, R.id.yanzheng_btn, "field 'yanzhengBtn'", Button.class);
    target.lianxiKefu = Utils.findRequiredViewAsType(source, R.id.lianxi_kefu, "field 'lianxiKefu'", TextView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneJieBangActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.phoneQuhao = null;
    target.phoneQuhaoLayout = null;
    target.imageView12 = null;
    target.phone = null;
    target.view = null;
    target.getyzm = null;
    target.yzm = null;
    target.yanzhengBtn = null;
    target.lianxiKefu = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
  }
}
