/*
 * Connects the nine annotated fields of PhoneBangDingActivity to the views with matching ids and
 * releases them again. The one-argument constructor uses the activity window's decor view as the
 * search root, and the two-argument form takes any root. Each lookup fails with an exception
 * naming the field if the id is absent or the view is not of the requested class. unbind clears
 * the stored target first, so a second call finds null and throws IllegalStateException; it then
 * nulls every bound field so the activity no longer holds the views.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class PhoneBangDingActivity_ViewBinding implements Unbinder {
  private PhoneBangDingActivity target;

  @UiThread
  public PhoneBangDingActivity_ViewBinding(PhoneBangDingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBangDingActivity_ViewBinding(PhoneBangDingActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing view aborts the constructor, leaving the
    // later fields unset.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneQuhao = Utils.findRequiredViewAsType(source, R.id.phone_quhao, "field 'phoneQuhao'", TextView.class);
    target.phoneQuhaoLayout = Utils.findRequiredViewAsType(source, R.id.phone_quhao_layout, "field 'phoneQuhaoLayout'", LinearLayout.class);
    target.imageView12 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.getyzm = Utils.findRequiredViewAsType(source, R.id.getyzm, "field 'getyzm'", TextView.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", EditText.class);
    target.yanzhengBtn = Utils.findRequiredViewAsType(source, R.id.yanzheng_btn, "field 'yanzhengBtn'", Button.class);
    target.lianxiKefu = Utils.findRequiredViewAsType(source, R.id.lianxi_kefu, "field 'lianxiKefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBangDingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneQuhao = null;
    target.phoneQuhaoLayout = null;
    target.imageView12 = null;
    target.phone = null;
    target.getyzm = null;
    target.yzm = null;
    target.yanzhengBtn = null;
    target.lianxiKefu = null;
  }
}
