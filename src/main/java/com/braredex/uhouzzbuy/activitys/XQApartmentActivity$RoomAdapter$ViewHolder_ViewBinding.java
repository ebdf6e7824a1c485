/*
 * Fills a RoomAdapter view holder with the room name, measure, icon, rent time, price, original
 * price, the yuding button and the rlAll container, all found inside the view passed in. unbind
 * drops its target and then sets all eight fields to null, so the holder no longer references
 * those views, and a second unbind throws IllegalStateException.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class XQApartmentActivity$RoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XQApartmentActivity.RoomAdapter.ViewHolder target;

  @UiThread
  public XQApartmentActivity$RoomAdapter$ViewHolder_ViewBinding(XQApartmentActivity.RoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.measure = Utils.findRequiredViewAsType(source, R.id.measure, "field 'measure'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.rentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'rentTime'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
    // The type is checked against Button here, so the view at R.id.yuding must be a Button or a
    // subclass of it.
    target.yuding = Utils.findRequiredViewAsType(source, R.id.yuding, "field 'yuding'", Button.class);
    // findRequiredView does no type check, so any View found at R.id.rl_all is accepted.
    target.rlAll = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XQApartmentActivity.RoomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.measure = null;
    target.icon = null;
    target.rentTime = null;
    target.price = null;
    target.originPrice = null;
    target.yuding = null;
    target.rlAll = null;
  }
}
