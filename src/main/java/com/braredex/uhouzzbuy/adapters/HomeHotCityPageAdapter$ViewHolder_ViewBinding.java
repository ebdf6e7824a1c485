/*
 * Binds the four views of a hot-city item layout onto the fields of
 * HomeHotCityPageAdapter.ViewHolder by resource id, and clears them again in unbind so the holder
 * no longer references those views.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class HomeHotCityPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeHotCityPageAdapter.ViewHolder target;

  @UiThread
  public HomeHotCityPageAdapter$ViewHolder_ViewBinding(HomeHotCityPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source as the given view type; the quoted field name
    // is passed along for the error message when it does not.
    target.ivHotCity = Utils.findRequiredViewAsType(source, R.id.iv_hot_city, "field 'ivHotCity'", ImageView.class);
    target.tvHotCityName = Utils.findRequiredViewAsType(source, R.id.tv_hot_city_name, "field 'tvHotCityName'", TextView.class);
    target.cardHotcity = Utils.findRequiredViewAsType(source, R.id.card_hotcity, "field 'cardHotcity'", CardView.class);
    target.llHotCity = Utils.findRequiredViewAsType(source, R.id.ll_hot_city, "field 'llHotCity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotCityPageAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHotCity = null;
    target.tvHotCityName = null;
    target.cardHotcity = null;
    target.llHotCity = null;
  }
}
