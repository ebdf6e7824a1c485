/*
 * Binds the candidate-row holder used by the friend list. The constructor fills its picture, name,
 * clickable row and selection-mark fields from the inflated row, and unbind nulls them so the
 * holder no longer keeps the row's views.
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

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class CreateGroupActivity$ViewHolder_ViewBinding implements Unbinder {
  private CreateGroupActivity.ViewHolder target;

  @UiThread
  public CreateGroupActivity$ViewHolder_ViewBinding(CreateGroupActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view cannot be
    // cast to the requested class.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", MySimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLlFansItem = Utils.findRequiredViewAsType(source, R.id.ll_fans_item, "field 'mLlFansItem'", LinearLayout.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity.ViewHolder target = this.target;
    // target is read and cleared before the fields are nulled, so calling unbind twice throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mName = null;
    target.mLlFansItem = null;
    target.mIvSelect = null;
  }
}
