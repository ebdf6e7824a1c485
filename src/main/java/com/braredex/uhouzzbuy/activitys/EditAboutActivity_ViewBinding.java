/*
 * Looks up five views by ID inside a source view, casts each to its widget type and stores it in
 * the matching field of an EditAboutActivity; unbind then nulls those fields. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set. Each
 * binding can be unbound only once.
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

public class EditAboutActivity_ViewBinding implements Unbinder {
  private EditAboutActivity target;

  @UiThread
  public EditAboutActivity_ViewBinding(EditAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAboutActivity_ViewBinding(EditAboutActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the ID is absent or the view has
    // another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'save'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.inputAbout, "field 'input'", EditText.class);
    target.remian = Utils.findRequiredViewAsType(source, R.id.remainNum, "field 'remian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAboutActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.save = null;
    target.input = null;
    target.remian = null;
  }
}
