/*
 * Binds EmailYanZhengActivity's seven view fields to the views with their ids inside a root view.
 * It nulls them again on unbind, which may run only once.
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

public class EmailYanZhengActivity_ViewBinding implements Unbinder {
  private EmailYanZhengActivity target;

  @UiThread
  public EmailYanZhengActivity_ViewBinding(EmailYanZhengActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailYanZhengActivity_ViewBinding(EmailYanZhengActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another type; the quoted
    // label names the field in that error.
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
    EmailYanZhengActivity target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, releasing the activity reference.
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
