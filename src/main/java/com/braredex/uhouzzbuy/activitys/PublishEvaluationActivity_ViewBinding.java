/*
 * Looks up the evaluation screen's rating bar, text field, publish button and two close views in a
 * view tree and stores them in the activity's fields; unbind() sets those fields back to null.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class PublishEvaluationActivity_ViewBinding implements Unbinder {
  private PublishEvaluationActivity target;

  @UiThread
  public PublishEvaluationActivity_ViewBinding(PublishEvaluationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEvaluationActivity_ViewBinding(PublishEvaluationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error.
    target.startLevel = Utils.findRequiredViewAsType(source, R.id.start_level, "field 'startLevel'", RatingBar.class);
    target.thought = Utils.findRequiredViewAsType(source, R.id.thought, "field 'thought'", EditText.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", Button.class);
    target.iconClose = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'iconClose'", ImageView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind() hits the check above and
    // throws.
    this.target = null;

    target.startLevel = null;
    target.thought = null;
    target.publish = null;
    target.iconClose = null;
    target.textClose = null;
  }
}
