/*
 * Uses Butter Knife's helpers to look up the nine views of the listing options screen and assign
 * them to OtherInfoActivity's fields: back, title, the save button, two check boxes, three row
 * layouts and the delete label. unbind nulls them again.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class OtherInfoActivity_ViewBinding implements Unbinder {
  private OtherInfoActivity target;

  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    // Searches the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The previewBtn view is stored in the field named save.
    target.save = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'save'", TextView.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'check1'", CheckBox.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'check2'", CheckBox.class);
    target.more1 = Utils.findRequiredViewAsType(source, R.id.more1, "field 'more1'", LinearLayout.class);
    target.more2 = Utils.findRequiredViewAsType(source, R.id.more2, "field 'more2'", LinearLayout.class);
    target.more3 = Utils.findRequiredViewAsType(source, R.id.more3, "field 'more3'", LinearLayout.class);
    target.deleteHouse = Utils.findRequiredViewAsType(source, R.id.deleteHouse, "field 'deleteHouse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherInfoActivity target = this.target;
    // Clearing target first means a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once unbound.
    target.back = null;
    target.title = null;
    target.save = null;
    target.check1 = null;
    target.check2 = null;
    target.more1 = null;
    target.more2 = null;
    target.more3 = null;
    target.deleteHouse = null;
  }
}
