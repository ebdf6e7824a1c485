/*
 * Connects ChongZhiPasswordActivity's two password fields and its finish button to layout views by
 * id, and nulls them on unbind. The one-argument constructor looks the views up in the activity
 * window's decor view.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class ChongZhiPasswordActivity_ViewBinding implements Unbinder {
  private ChongZhiPasswordActivity target;

  @UiThread
  public ChongZhiPasswordActivity_ViewBinding(ChongZhiPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiPasswordActivity_ViewBinding(ChongZhiPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the type differs, naming the field in
    // the error.
    target.password1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password1'", EditText.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.password2, "field 'password2'", EditText.class);
    target.wancheng = Utils.findRequiredViewAsType(source, R.id.wancheng, "field 'wancheng'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind hits the check above and throws.
    this.target = null;

    target.password1 = null;
    target.password2 = null;
    target.wancheng = null;
  }
}
