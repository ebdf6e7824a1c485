/*
 * Binds JdPayStateActivity's nine view fields from the layout and nulls them all on unbind. Each
 * lookup throws IllegalStateException if its id is missing or the view is of another class. Once
 * the constructor returns, viewOrderBtn and onlineZiXun, which the activity wires to its click
 * handler, are therefore non-null.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class JdPayStateActivity_ViewBinding implements Unbinder {
  private JdPayStateActivity target;

  @UiThread
  public JdPayStateActivity_ViewBinding(JdPayStateActivity target) {
    // Binding from the window's decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JdPayStateActivity_ViewBinding(JdPayStateActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    // These two Buttons are the instances JdPayStateActivity compares by reference in onClick, so
    // the listeners must be set on exactly these objects.
    target.viewOrderBtn = Utils.findRequiredViewAsType(source, R.id.viewOrderBtn, "field 'viewOrderBtn'", Button.class);
    target.onlineZiXun = Utils.findRequiredViewAsType(source, R.id.onlineZiXun, "field 'onlineZiXun'", Button.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JdPayStateActivity target = this.target;
    // Clearing target before the fields turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are released, including imageView4 and textView18, which JdPayStateActivity
    // does not reference outside their declarations.
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.imageView4 = null;
    target.textView18 = null;
    target.viewOrderBtn = null;
    target.onlineZiXun = null;
    target.zzFrameLayout = null;
  }
}
