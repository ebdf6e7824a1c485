/*
 * Binds the SupportingFacilitiesActivity view fields to views in a layout and clears them again.
 * The one-argument constructor searches the activity's decor view. The two-argument constructor
 * looks up each id under the given source view, fails if a view is missing or has the wrong type,
 * and assigns it to the matching field. unbind nulls every bound field and may run only once per
 * binding.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class SupportingFacilitiesActivity_ViewBinding implements Unbinder {
  private SupportingFacilitiesActivity target;

  @UiThread
  public SupportingFacilitiesActivity_ViewBinding(SupportingFacilitiesActivity target) {
    // The decor view is the root of the whole window, so this form works only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportingFacilitiesActivity_ViewBinding(SupportingFacilitiesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted field text only names the field in that error message.
    target.inTag = Utils.findRequiredViewAsType(source, R.id.inTag, "field 'inTag'", TextView.class);
    target.inLayout = Utils.findRequiredViewAsType(source, R.id.inLayout, "field 'inLayout'", LinearLayout.class);
    target.outTag = Utils.findRequiredViewAsType(source, R.id.outTag, "field 'outTag'", TextView.class);
    target.outLayout = Utils.findRequiredViewAsType(source, R.id.outLayout, "field 'outLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mDuigou = Utils.findRequiredViewAsType(source, R.id.mDuigou, "field 'mDuigou'", ImageView.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.mItem, "field 'mItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportingFacilitiesActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the next line before the
    // fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inTag = null;
    target.inLayout = null;
    target.outTag = null;
    target.outLayout = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.commit = null;
    target.tag = null;
    target.mTitle = null;
    target.mDuigou = null;
    target.mItem = null;
  }
}
