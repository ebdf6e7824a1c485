/*
 * Butter Knife binding for EmailJieBangActivity. The constructor finds the seven bound views by id
 * under the decor view or a given source and assigns each with a type check, throwing if one is
 * missing. unbind nulls every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class EmailJieBangActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; the null value marks the binding as released.
   */
  private EmailJieBangActivity target;

  @UiThread
  public EmailJieBangActivity_ViewBinding(EmailJieBangActivity target) {
    // Delegates with the decor view, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailJieBangActivity_ViewBinding(EmailJieBangActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.getyzm = Utils.findRequiredViewAsType(source, R.id.getyzm, "field 'getyzm'", TextView.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", EditText.class);
    target.yanzhengBtn = Utils.findRequiredViewAsType(source, R.id.yanzheng_btn, "field 'yanzhengBtn'", Button.class);
    target.lianxiKefu = Utils.findRequiredViewAsType(source, R.id.lianxi_kefu, "field 'lianxiKefu'", TextView.class);
    target.isGetYzm = Utils.findRequiredViewAsType(source, R.id.isGetYzm, "field 'isGetYzm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailJieBangActivity target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.email = null;
    target.getyzm = null;
    target.yzm = null;
    target.yanzhengBtn = null;
    target.lianxiKefu = null;
    target.isGetYzm = null;
  }
}
