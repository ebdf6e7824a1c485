/*
 * Connects the three view fields of XiuGaiNiChengActivity to views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches a given root. unbind clears the fields and the target, so a second call throws
 * IllegalStateException.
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

public class XiuGaiNiChengActivity_ViewBinding implements Unbinder {
  private XiuGaiNiChengActivity target;

  @UiThread
  public XiuGaiNiChengActivity_ViewBinding(XiuGaiNiChengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiuGaiNiChengActivity_ViewBinding(XiuGaiNiChengActivity target, View source) {
    this.target = target;

    // Fails when an id is missing or its view has another type; the quoted field name appears in
    // that failure message.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiuGaiNiChengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.username = null;
    target.save = null;
  }
}
