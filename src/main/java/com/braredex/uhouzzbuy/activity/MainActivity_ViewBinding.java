/*
 * Looks up MainActivity's pager and four tab layouts by id, casts them, and stores them in the
 * activity's fields; unbind later nulls them again. The one-argument constructor searches the
 * window's decor view. unbind must run at most once, since a second call finds target null and
 * throws.
 */
package com.braredex.uhouzzbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, and the
    // message names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.tabHomeLayout = Utils.findRequiredViewAsType(source, R.id.tabHomeLayout, "field 'tabHomeLayout'", LinearLayout.class);
    target.tabBuyLayout = Utils.findRequiredViewAsType(source, R.id.tabBuyLayout, "field 'tabBuyLayout'", LinearLayout.class);
    target.tabCustomer = Utils.findRequiredViewAsType(source, R.id.tabCustomer, "field 'tabCustomer'", LinearLayout.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.tabMine, "field 'tabMine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabHomeLayout = null;
    target.tabBuyLayout = null;
    target.tabCustomer = null;
    target.tabMine = null;
  }
}
