/*
 * Generated ButterKnife binder for an unregistered-contact row holder. The constructor copies
 * three views from source into the holder's fields, and Utils.findRequiredViewAsType fails when an
 * id is missing or has the wrong type. unbind nulls those fields and follows the same life cycle
 * as the registered-row binder: construct once, unbind once, and a second unbind throws
 * IllegalStateException.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class FindContactsFriendsActivity$UnRegisterListViewHolder_ViewBinding implements Unbinder {
  private FindContactsFriendsActivity.UnRegisterListViewHolder target;

  @UiThread
  public FindContactsFriendsActivity$UnRegisterListViewHolder_ViewBinding(FindContactsFriendsActivity.UnRegisterListViewHolder target, View source) {
    this.target = target;

    target.mCityPic = Utils.findRequiredViewAsType(source, R.id.city_pic, "field 'mCityPic'", MySimpleDraweeView.class);
    target.mCityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityName'", TextView.class);
    // mTvInvite is the view whose click listener ContactInviteListAdapter replaces on every bind.
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindContactsFriendsActivity.UnRegisterListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityPic = null;
    target.mCityName = null;
    target.mTvInvite = null;
  }
}
