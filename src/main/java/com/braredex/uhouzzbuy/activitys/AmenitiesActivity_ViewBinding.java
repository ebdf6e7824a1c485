/*
 * Connects AmenitiesActivity's five annotated view fields to views found by id in a root view, and
 * clears them again on unbind. The one-argument constructor roots the lookup at the activity
 * window's decor view; each lookup is required and typed, so a missing id or a view of another
 * class fails during binding.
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
import com.braredex.uhouzzbuy.views.MyFixedListView;

public class AmenitiesActivity_ViewBinding implements Unbinder {
  private AmenitiesActivity target;

  @UiThread
  public AmenitiesActivity_ViewBinding(AmenitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmenitiesActivity_ViewBinding(AmenitiesActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'save'", TextView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.infrastructureListView, "field 'listView1'", MyFixedListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.otherFacilitiesListView, "field 'listView2'", MyFixedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmenitiesActivity target = this.target;
    // unbind works once: target is cleared first, so a second call throws instead of resetting the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.save = null;
    target.listView1 = null;
    target.listView2 = null;
  }
}
