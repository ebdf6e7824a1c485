/*
 * Fills the five view fields of a MyCreateGroupViewHolder from a row view and releases them later.
 * The constructor keeps the holder, then finds each id in source and casts the view to the field's
 * type, failing with the field's name if one is missing or of another type. unbind nulls every
 * field and the stored holder, so a second unbind throws.
 */
package com.braredex.uhouzzbuy.adapters.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class MyCreateGroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private MyCreateGroupViewHolder target;

  @UiThread
  public MyCreateGroupViewHolder_ViewBinding(MyCreateGroupViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", MySimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.lastContentGroup = Utils.findRequiredViewAsType(source, R.id.last_content_group, "field 'lastContentGroup'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreateGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any repeated unbind is rejected by the null check above.
    this.target = null;

    target.title = null;
    target.pic = null;
    target.name = null;
    target.lastContentGroup = null;
    target.item = null;
  }
}
