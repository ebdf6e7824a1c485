/*
 * Looks up eight views of the ownership map screen and assigns them to OwershipMapActivity's
 * fields: a JS bridge web view, a custom view pager, the back button, the title, an arrow image, a
 * country/city row and two grid views. unbind nulls them all again.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.CustomViewPager;

public class OwershipMapActivity_ViewBinding implements Unbinder {
  private OwershipMapActivity target;

  @UiThread
  public OwershipMapActivity_ViewBinding(OwershipMapActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwershipMapActivity_ViewBinding(OwershipMapActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type,
    // so all eight ids must exist in the layout the activity uses.
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridgeWebView, "field 'bridgeWebView'", BridgeWebView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llCountryCity = Utils.findRequiredViewAsType(source, R.id.ll_country_city, "field 'llCountryCity'", LinearLayout.class);
    target.hotCountryGridView = Utils.findRequiredViewAsType(source, R.id.hotCountryGridView, "field 'hotCountryGridView'", GridView.class);
    target.hotCityGridView = Utils.findRequiredViewAsType(source, R.id.hotCityGridView, "field 'hotCityGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwershipMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so unbind can run only once; a repeat call throws.
    this.target = null;

    // Releases every view reference the constructor set.
    target.bridgeWebView = null;
    target.mViewPager = null;
    target.backBtn = null;
    target.title = null;
    target.ivArrow = null;
    target.llCountryCity = null;
    target.hotCountryGridView = null;
    target.hotCityGridView = null;
  }
}
