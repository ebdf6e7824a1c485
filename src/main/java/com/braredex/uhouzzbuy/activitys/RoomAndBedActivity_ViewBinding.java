/*
 * Wires the views of RoomAndBedActivity's layout into that activity's fields and clears them again
 * on unbind. The two-argument constructor looks up each view by resource id under a source view.
 * It casts the view to the declared widget class and stores it directly in the target's field.
 * unbind drops its own reference to the target first and then nulls every bound field, so a second
 * call throws.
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
 * 户型
 *
 */

public class RoomAndBedActivity_ViewBinding implements Unbinder {
  private RoomAndBedActivity target;

  /**
   * Uses the activity's window decor view as the search root, so the content view must already be
   * set or the required lookups fail.
   */
  @UiThread
  public RoomAndBedActivity_ViewBinding(RoomAndBedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAndBedActivity_ViewBinding(RoomAndBedActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes
    // findRequiredViewAsType throw, and the quoted text names the field in that error. Several
    // fields differ from their ids, such as back from backBtn, save from previewBtn, and layout1
    // and layout2 from type1_layout and type2_layout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'save'", TextView.class);
    // The counters come as minus, value and add triples: minus1, houseNum and add1, then the same
    // pattern for the bathroom, car and person counts.
    target.minus1 = Utils.findRequiredViewAsType(source, R.id.minus1, "field 'minus1'", ImageView.class);
    target.houseNum = Utils.findRequiredViewAsType(source, R.id.houseNum, "field 'houseNum'", TextView.class);
    target.add1 = Utils.findRequiredViewAsType(source, R.id.add1, "field 'add1'", ImageView.class);
    target.minus2 = Utils.findRequiredViewAsType(source, R.id.minus2, "field 'minus2'", ImageView.class);
    target.bathroomNum = Utils.findRequiredViewAsType(source, R.id.bathroomNum, "field 'bathroomNum'", TextView.class);
    target.add2 = Utils.findRequiredViewAsType(source, R.id.add2, "field 'add2'", ImageView.class);
    target.minus3 = Utils.findRequiredViewAsType(source, R.id.minus3, "field 'minus3'", ImageView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.carNum, "field 'carNum'", TextView.class);
    target.add3 = Utils.findRequiredViewAsType(source, R.id.add3, "field 'add3'", ImageView.class);
    target.minus4 = Utils.findRequiredViewAsType(source, R.id.minus4, "field 'minus4'", ImageView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNum'", TextView.class);
    target.add4 = Utils.findRequiredViewAsType(source, R.id.add4, "field 'add4'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.type1_layout, "field 'layout1'", LinearLayout.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.type2_layout, "field 'layout2'", LinearLayout.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes any later unbind hit the IllegalStateException
    // check instead of touching a released activity.
    RoomAndBedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.back = null;
    target.title = null;
    target.save = null;
    target.minus1 = null;
    target.houseNum = null;
    target.add1 = null;
    target.minus2 = null;
    target.bathroomNum = null;
    target.add2 = null;
    target.minus3 = null;
    target.carNum = null;
    target.add3 = null;
    target.minus4 = null;
    target.personNum = null;
    target.add4 = null;
    target.layout1 = null;
    target.type1 = null;
    target.layout2 = null;
    target.type2 = null;
  }
}
