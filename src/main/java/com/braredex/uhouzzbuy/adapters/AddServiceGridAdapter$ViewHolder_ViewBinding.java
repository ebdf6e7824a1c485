/*
 * Connects the add-service grid's row holder to its views. The constructor looks up the price
 * label, the title label and the row layout by id and stores them in the holder, and unbind clears
 * them again. Lookups use Butter Knife's required-view helper, which fails when a view is missing
 * or is of another type.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class AddServiceGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddServiceGridAdapter.ViewHolder target;

  @UiThread
  public AddServiceGridAdapter$ViewHolder_ViewBinding(AddServiceGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addServiceItem = Utils.findRequiredViewAsType(source, R.id.addServiceItem, "field 'addServiceItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddServiceGridAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.title = null;
    target.addServiceItem = null;
  }
}
