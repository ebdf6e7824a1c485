/*
 * Looks up the views of FindRoommateStepActivity by id inside a source view and stores them in the
 * activity's fields, and unbind sets those fields back to null. The one-argument constructor
 * searches the window's decor view, so it only finds the views once the activity's layout is in
 * place. A missing id makes the lookup throw instead of leaving a field null.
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
import com.braredex.uhouzzbuy.views.CanotSlidingViewpager;

public class FindRoommateStepActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; that null is how a second unbind is detected.
   */
  private FindRoommateStepActivity target;

  @UiThread
  public FindRoommateStepActivity_ViewBinding(FindRoommateStepActivity target) {
    // Uses the whole window's decor view as the search root, so any id in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindRoommateStepActivity_ViewBinding(FindRoommateStepActivity target, View source) {
    this.target = target;

    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    // The typed lookup also checks that the view found really is a CanotSlidingViewpager before
    // assigning it.
    target.findRoommateTypePager = Utils.findRequiredViewAsType(source, R.id.find_roommate_type_pager, "field 'findRoommateTypePager'", CanotSlidingViewpager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindRoommateStepActivity target = this.target;
    // A second call to unbind throws here, so bindings are released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.findRoommateTypePager = null;
    target.title = null;
    target.rightBtn = null;
    target.backBtn = null;
  }
}
