/*
 * Butter Knife view binding for EditTitleAndDesActivity. The constructor looks up each bound
 * field's view by id under a source view, which defaults to the window's decor view, and assigns
 * it with a type check; a missing or mistyped view throws. unbind clears every field and the
 * target, and a second call throws IllegalStateException.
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
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class EditTitleAndDesActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where it is set to null; the null value is how a repeated unbind is
   * detected.
   */
  private EditTitleAndDesActivity target;

  @UiThread
  public EditTitleAndDesActivity_ViewBinding(EditTitleAndDesActivity target) {
    // Uses the decor view, so the activity's content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTitleAndDesActivity_ViewBinding(EditTitleAndDesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted field name appears in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.titleInput = Utils.findRequiredViewAsType(source, R.id.titleInput, "field 'titleInput'", EditText.class);
    target.titleRemainNum = Utils.findRequiredViewAsType(source, R.id.titleRemainNum, "field 'titleRemainNum'", TextView.class);
    target.desTxt = Utils.findRequiredViewAsType(source, R.id.desTxt, "field 'desTxt'", TextView.class);
    target.desTitle = Utils.findRequiredViewAsType(source, R.id.desTitle, "field 'desTitle'", EditText.class);
    target.desRemainNum = Utils.findRequiredViewAsType(source, R.id.desRemainNum, "field 'desRemainNum'", TextView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTitleAndDesActivity target = this.target;
    // The target is read and cleared before the fields are nulled, so a second call fails fast
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.titleTxt = null;
    target.titleInput = null;
    target.titleRemainNum = null;
    target.desTxt = null;
    target.desTitle = null;
    target.desRemainNum = null;
    target.zzFrameLayout = null;
  }
}
