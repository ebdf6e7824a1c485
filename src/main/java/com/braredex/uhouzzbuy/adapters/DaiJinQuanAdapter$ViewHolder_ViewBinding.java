/*
 * Connects the fields of DaiJinQuanAdapter.ViewHolder to the views of one inflated coupon row, and
 * releases them later. ButterKnife.bind in the holder finds this class by its name. The
 * constructor looks up each id under the source view and casts it to the field's type.
 * findRequiredViewAsType throws when a view is missing or has another type, and names the field in
 * its message. unbind nulls the same ten fields.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class DaiJinQuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DaiJinQuanAdapter.ViewHolder target;

  @UiThread
  public DaiJinQuanAdapter$ViewHolder_ViewBinding(DaiJinQuanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tagBg = Utils.findRequiredViewAsType(source, R.id.tagBg, "field 'tagBg'", ImageView.class);
    target.useSign = Utils.findRequiredViewAsType(source, R.id.use_sign, "field 'useSign'", ImageView.class);
    target.tagBgSign = Utils.findRequiredViewAsType(source, R.id.tagBgSign, "field 'tagBgSign'", ImageView.class);
    target.priceSign = Utils.findRequiredViewAsType(source, R.id.priceSign, "field 'priceSign'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.djqLayout = Utils.findRequiredViewAsType(source, R.id.djqLayout, "field 'djqLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiJinQuanAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws instead
    // of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagBg = null;
    target.useSign = null;
    target.tagBgSign = null;
    target.priceSign = null;
    target.price = null;
    target.title = null;
    target.name = null;
    target.time = null;
    target.des = null;
    target.djqLayout = null;
  }
}
