/*
 * Finds the seven views that FindRoommateTypeActivity uses, by id inside a source view, and
 * assigns them to that activity's fields. unbind clears the same fields. The one-argument
 * constructor searches the window's decor view, so the layout must already be set. An id absent
 * from the source makes the lookup throw.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class FindRoommateTypeActivity_ViewBinding implements Unbinder {
  private FindRoommateTypeActivity target;

  @UiThread
  public FindRoommateTypeActivity_ViewBinding(FindRoommateTypeActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindRoommateTypeActivity_ViewBinding(FindRoommateTypeActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRoommateType = Utils.findRequiredViewAsType(source, R.id.tv_roommate_type, "field 'tvRoommateType'", TextView.class);
    target.tvRoomAddr = Utils.findRequiredViewAsType(source, R.id.tv_room_addr, "field 'tvRoomAddr'", TextView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    // Bound as a plain View, without a type check, unlike the TextView and ImageButton fields
    // around it.
    target.mBottom = Utils.findRequiredView(source, R.id.mBottom, "field 'mBottom'");
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindRoommateTypeActivity target = this.target;
    // Throws if the bindings were already cleared; target is set to null before the fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.tvRoommateType = null;
    target.tvRoomAddr = null;
    target.tvNextStep = null;
    target.mBottom = null;
    target.tvSchool = null;
  }
}
