/*
 * Binds the notice editor's view fields to views by id and clears them on unbind; each lookup
 * fails if the view is missing or has another type.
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

public class SetGroupNoticeActivity_ViewBinding implements Unbinder {
  private SetGroupNoticeActivity target;

  @UiThread
  public SetGroupNoticeActivity_ViewBinding(SetGroupNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGroupNoticeActivity_ViewBinding(SetGroupNoticeActivity target, View source) {
    this.target = target;

    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The save field is bound to the previewBtn id, so the toolbar's preview button acts as the
    // Save button.
    target.save = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGroupNoticeActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNotice = null;
    target.backBtn = null;
    target.title = null;
    target.save = null;
  }
}
