/*
 * Binds SchoolDistanceActivity's nine annotated views by id into its fields and nulls them on
 * unbind. The mTitle, mDuigou and mItem fields are the layout's built-in first option row, which
 * initView fills in. distanceLayout is the container that receives the further rows. Each lookup
 * throws if its id is missing or holds another widget type.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

/**
 * 到xx学校的距离
 *
 */
public class SchoolDistanceActivity_ViewBinding implements Unbinder {
  private SchoolDistanceActivity target;

  /**
   * Searches from the window decor view, so the content view has to be set before this runs.
   */
  @UiThread
  public SchoolDistanceActivity_ViewBinding(SchoolDistanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDistanceActivity_ViewBinding(SchoolDistanceActivity target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mDuigou = Utils.findRequiredViewAsType(source, R.id.mDuigou, "field 'mDuigou'", ImageView.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.mItem, "field 'mItem'", LinearLayout.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.distanceLayout, "field 'distanceLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second unbind throw IllegalStateException rather than
    // clear the fields twice.
    SchoolDistanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.mTitle = null;
    target.mDuigou = null;
    target.mItem = null;
    target.distanceLayout = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
  }
}
