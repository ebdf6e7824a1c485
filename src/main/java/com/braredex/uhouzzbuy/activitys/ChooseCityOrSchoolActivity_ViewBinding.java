/*
 * Connects ChooseCityOrSchoolActivity's search field, cancel button, tab strip and pager to layout
 * views by id, and nulls them on unbind. The one-argument constructor looks the views up in the
 * activity window's decor view.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.braredex.uhouzzbuy.R;

public class ChooseCityOrSchoolActivity_ViewBinding implements Unbinder {
  private ChooseCityOrSchoolActivity target;

  @UiThread
  public ChooseCityOrSchoolActivity_ViewBinding(ChooseCityOrSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityOrSchoolActivity_ViewBinding(ChooseCityOrSchoolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view with this id is missing or is not of the given class,
    // naming the field in its error.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", CommonTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityOrSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw at the check above.
    this.target = null;

    target.searchEdit = null;
    target.cancel = null;
    target.tabs = null;
    target.pager = null;
  }
}
