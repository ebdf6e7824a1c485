/*
 * Connects a HouseAdHolder to its row view: the constructor looks up the view_pager view and
 * stores it in the holder, and one later unbind call clears it again.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.AutoScrollViewPager;

public class MyHouseAdapter$HouseAdHolder_ViewBinding implements Unbinder {
  private MyHouseAdapter.HouseAdHolder target;

  @UiThread
  public MyHouseAdapter$HouseAdHolder_ViewBinding(MyHouseAdapter.HouseAdHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view_pager id or that view is not an AutoScrollViewPager.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", AutoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHouseAdapter.HouseAdHolder target = this.target;
    // The holder reference is dropped below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
  }
}
