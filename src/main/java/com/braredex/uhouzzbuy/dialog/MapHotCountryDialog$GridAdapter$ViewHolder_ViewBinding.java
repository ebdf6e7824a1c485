/*
 * Attaches the country text view of one grid row holder. The constructor looks it up by id and
 * fails if it is missing; unbind releases it again.
 */
package com.braredex.uhouzzbuy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MapHotCountryDialog$GridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MapHotCountryDialog.GridAdapter.ViewHolder target;

  @UiThread
  public MapHotCountryDialog$GridAdapter$ViewHolder_ViewBinding(
      MapHotCountryDialog.GridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or it is not a TextView.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapHotCountryDialog.GridAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
  }
}
