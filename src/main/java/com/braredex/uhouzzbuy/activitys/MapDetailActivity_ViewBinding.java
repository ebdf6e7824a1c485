/*
 * Connects a map-detail screen's view fields to views in its layout and later disconnects them. A
 * constructor looks up each view by resource id under a root view and stores it in a field of the
 * target activity, and unbind() clears every one of those fields again. The screen's views are a
 * bridge web view, a location label and a custom horizontal scroll view, plus an icon, a label and
 * a row for each of eight place categories. Binding must happen once the layout is in place, and
 * unbind() may run only once per binding object.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyHorizontalScrollView;

public class MapDetailActivity_ViewBinding implements Unbinder {
  private MapDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; the content layout must already be set or the required lookups below fail.
   */
  @UiThread
  public MapDetailActivity_ViewBinding(MapDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target first so unbind() can later reach the same activity, then fills each field
   * by id from source.
   */
  @UiThread
  public MapDetailActivity_ViewBinding(MapDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: the ButterKnife helper throws if the id is absent or the view is
    // not of the given class, quoting the field description in the message, so a mismatched layout
    // fails here instead of at first use.
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'bridgeWebView'", BridgeWebView.class);
    // Each category (bus, subway, school, hosipatol, shopping, food, bank, leisure) binds three
    // views, icon, label and containing row; a new category needs all three lines here and three
    // matching null assignments in unbind().
    target.ivTypeBus = Utils.findRequiredViewAsType(source, R.id.iv_type_bus, "field 'ivTypeBus'", ImageView.class);
    target.tvTypeBus = Utils.findRequiredViewAsType(source, R.id.tv_type_bus, "field 'tvTypeBus'", TextView.class);
    target.llTypeBus = Utils.findRequiredViewAsType(source, R.id.ll_type_bus, "field 'llTypeBus'", LinearLayout.class);
    target.ivTypeSubway = Utils.findRequiredViewAsType(source, R.id.iv_type_subway, "field 'ivTypeSubway'", ImageView.class);
    target.tvTypeSubway = Utils.findRequiredViewAsType(source, R.id.tv_type_subway, "field 'tvTypeSubway'", TextView.class);
    target.llTypeSubway = Utils.findRequiredViewAsType(source, R.id.ll_type_subway, "field 'llTypeSubway'", LinearLayout.class);
    target.ivTypeSchool = Utils.findRequiredViewAsType(source, R.id.iv_type_school, "field 'ivTypeSchool'", ImageView.class);
    target.tvTypeSchool = Utils.findRequiredViewAsType(source, R.id.tv_type_school, "field 'tvTypeSchool'", TextView.class);
    target.llTypeSchool = Utils.findRequiredViewAsType(source, R.id.ll_type_school, "field 'llTypeSchool'", LinearLayout.class);
    target.ivTypeHosipatol = Utils.findRequiredViewAsType(source, R.id.iv_type_hosipatol, "field 'ivTypeHosipatol'", ImageView.class);
    target.tvTypeHosipatol = Utils.findRequiredViewAsType(source, R.id.tv_type_hosipatol, "field 'tvTypeHosipatol'", TextView.class);
    target.llTypeHosipatol = Utils.findRequiredViewAsType(source, R.id.ll_type_hosipatol, "field 'llTypeHosipatol'", LinearLayout.class);
    target.ivTypeShopping = Utils.findRequiredViewAsType(source, R.id.iv_type_shopping, "field 'ivTypeShopping'", ImageView.class);
    target.tvTypeShopping = Utils.findRequiredViewAsType(source, R.id.tv_type_shopping, "field 'tvTypeShopping'", TextView.class);
    target.llTypeShopping = Utils.findRequiredViewAsType(source, R.id.ll_type_shopping, "field 'llTypeShopping'", LinearLayout.class);
    target.ivTypeFood = Utils.findRequiredViewAsType(source, R.id.iv_type_food, "field 'ivTypeFood'", ImageView.class);
    target.tvTypeFood = Utils.findRequiredViewAsType(source, R.id.tv_type_food, "field 'tvTypeFood'", TextView.class);
    target.llTypeFood = Utils.findRequiredViewAsType(source, R.id.ll_type_food, "field 'llTypeFood'", LinearLayout.class);
    target.ivTypeBank = Utils.findRequiredViewAsType(source, R.id.iv_type_bank, "field 'ivTypeBank'", ImageView.class);
    target.tvTypeBank = Utils.findRequiredViewAsType(source, R.id.tv_type_bank, "field 'tvTypeBank'", TextView.class);
    target.llTypeBank = Utils.findRequiredViewAsType(source, R.id.ll_type_bank, "field 'llTypeBank'", LinearLayout.class);
    target.ivTypeLeisure = Utils.findRequiredViewAsType(source, R.id.iv_type_leisure, "field 'ivTypeLeisure'", ImageView.class);
    target.tvTypeLeisure = Utils.findRequiredViewAsType(source, R.id.tv_type_leisure, "field 'tvTypeLeisure'", TextView.class);
    target.llTypeLeisure = Utils.findRequiredViewAsType(source, R.id.ll_type_leisure, "field 'llTypeLeisure'", LinearLayout.class);
    // The view found under this id must be a MyHorizontalScrollView or a subclass of it, not just
    // any horizontal scroll view.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyHorizontalScrollView.class);
    target.tvHouseLocation = Utils.findRequiredViewAsType(source, R.id.tv_house_location, "field 'tvHouseLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDetailActivity target = this.target;
    // A null target marks an already-unbound object, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 27 fields set in the constructor are nulled here, so activity code running after unbind
    // sees null for any of them.
    target.bridgeWebView = null;
    target.ivTypeBus = null;
    target.tvTypeBus = null;
    target.llTypeBus = null;
    target.ivTypeSubway = null;
    target.tvTypeSubway = null;
    target.llTypeSubway = null;
    target.ivTypeSchool = null;
    target.tvTypeSchool = null;
    target.llTypeSchool = null;
    target.ivTypeHosipatol = null;
    target.tvTypeHosipatol = null;
    target.llTypeHosipatol = null;
    target.ivTypeShopping = null;
    target.tvTypeShopping = null;
    target.llTypeShopping = null;
    target.ivTypeFood = null;
    target.tvTypeFood = null;
    target.llTypeFood = null;
    target.ivTypeBank = null;
    target.tvTypeBank = null;
    target.llTypeBank = null;
    target.ivTypeLeisure = null;
    target.tvTypeLeisure = null;
    target.llTypeLeisure = null;
    target.scrollView = null;
    target.tvHouseLocation = null;
  }
}
