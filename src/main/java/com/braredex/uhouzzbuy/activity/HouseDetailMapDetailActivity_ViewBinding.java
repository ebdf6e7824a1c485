/*
 * Binds the views of HouseDetailMapDetailActivity's layout to its fields and later clears them
 * again. The constructor looks up each view by resource id under a root view and casts it to the
 * field's type, and unbind sets the same fields back to null. It implements Butterknife's
 * Unbinder, so each instance binds once and unbinds once. The held target is the state shared by
 * the two phases, and it is what makes a second unbind fail.
 */
package com.braredex.uhouzzbuy.activity;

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

public class HouseDetailMapDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It is set in the constructor and cleared to null by unbind,
   * which is how unbind detects a repeated call.
   */
  private HouseDetailMapDetailActivity target;

  @UiThread
  public HouseDetailMapDetailActivity_ViewBinding(HouseDetailMapDetailActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's view tree. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailMapDetailActivity_ViewBinding(HouseDetailMapDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required. Utils.findRequiredViewAsType throws when the id is missing from
    // source or the view is not of the given class, and it names the quoted field in the message.
    // A layout lacking any of these ids therefore fails here, not later as a null field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.ivTypeBus = Utils.findRequiredViewAsType(source, R.id.iv_type_bus, "field 'ivTypeBus'", ImageView.class);
    target.tvTypeBus = Utils.findRequiredViewAsType(source, R.id.tv_type_bus, "field 'tvTypeBus'", TextView.class);
    // Each place category binds three views in the same order: an ImageView, a TextView and a
    // LinearLayout.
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
    // The view with this id must be a MyHorizontalScrollView, since the type check rejects a plain
    // framework scroll view.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyHorizontalScrollView.class);
    target.tvHouseLocation = Utils.findRequiredViewAsType(source, R.id.tv_house_location, "field 'tvHouseLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's fields can still
    // be nulled after this binding stops referencing it.
    HouseDetailMapDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field, in the order they were bound, drops the activity's references to
    // its views. Code that reads these fields after unbind sees null.
    target.mWebView = null;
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
