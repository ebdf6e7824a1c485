/*
 * Binds EmailTiHuanActivity's eleven view fields to the views with their ids, and clears them
 * again on unbind. Every lookup is required, so binding must happen after the layout is in place.
 * unbind may run only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class EmailTiHuanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private EmailTiHuanActivity target;

  @UiThread
  public EmailTiHuanActivity_ViewBinding(EmailTiHuanActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailTiHuanActivity_ViewBinding(EmailTiHuanActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.getyzm = Utils.findRequiredViewAsType(source, R.id.getyzm, "field 'getyzm'", TextView.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", EditText.class);
    target.yanzhengBtn = Utils.findRequiredViewAsType(source, R.id.yanzheng_btn, "field 'yanzhengBtn'", Button.class);
    target.lianxiKefu = Utils.findRequiredViewAsType(source, R.id.lianxi_kefu, "field 'lianxiKefu'", TextView.class);
    target.isGetYzm = Utils.findRequiredViewAsType(source, R.id.isGetYzm, "field 'isGetYzm'", TextView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailTiHuanActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object keeps no reference to the activity.
    this.target = null;

    // Drops every view reference the activity held.
    target.title = null;
    target.email = null;
    target.getyzm = null;
    target.yzm = null;
    target.yanzhengBtn = null;
    target.lianxiKefu = null;
    target.isGetYzm = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.rightBtn = null;
    target.previewBtn = null;
  }
}
