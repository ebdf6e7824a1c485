/*
 * Binds a grid cell's avatar, name text and tvUhouzz views into a GroupsDetailActivity.ViewHolder
 * when constructed, and nulls them again on unbind.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class GroupsDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private GroupsDetailActivity.ViewHolder target;

  @UiThread
  public GroupsDetailActivity$ViewHolder_ViewBinding(GroupsDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the view is missing or is of another type.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", MySimpleDraweeView.class);
    target.mTxtIcon = Utils.findRequiredViewAsType(source, R.id.txt_icon, "field 'mTxtIcon'", TextView.class);
    target.tvUhouzz = Utils.findRequiredViewAsType(source, R.id.tv_uhouzz, "field 'tvUhouzz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsDetailActivity.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTxtIcon = null;
    target.tvUhouzz = null;
  }
}
