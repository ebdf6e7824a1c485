/*
 * Fills a NearbyHouseAdapter.ViewHolder with the six views of one house list item, and clears them
 * again. The constructor finds each view by id in source and assigns it, cast to its type, to the
 * matching holder field. unbind nulls the holder reference first and then every field, so a second
 * unbind throws.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class NearbyHouseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private NearbyHouseAdapter.ViewHolder target;

  @UiThread
  public NearbyHouseAdapter$ViewHolder_ViewBinding(NearbyHouseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: if this id is missing from source, binding fails with an exception naming
    // the quoted field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iamgeNumber = Utils.findRequiredViewAsType(source, R.id.iamge_number, "field 'iamgeNumber'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyHouseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.iamgeNumber = null;
    target.imageLayout = null;
    target.title = null;
    target.address = null;
    target.price = null;
  }
}
