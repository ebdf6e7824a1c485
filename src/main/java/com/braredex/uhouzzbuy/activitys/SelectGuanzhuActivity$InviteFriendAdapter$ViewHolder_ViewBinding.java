/*
 * Binds the four views of one SelectGuanzhuActivity list row, the avatar image, the name text, the
 * clickable row container and the selection mark, into a ViewHolder, and unbind sets all four back
 * to null. The holder is created once per inflated row and kept as that row's tag, so each binding
 * lasts as long as the row view.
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

public class SelectGuanzhuActivity$InviteFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectGuanzhuActivity.InviteFriendAdapter.ViewHolder target;

  @UiThread
  public SelectGuanzhuActivity$InviteFriendAdapter$ViewHolder_ViewBinding(SelectGuanzhuActivity.InviteFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the row layout lacks the id or holds a view of another type.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", MySimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLlFansItem = Utils.findRequiredViewAsType(source, R.id.ll_fans_item, "field 'mLlFansItem'", LinearLayout.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGuanzhuActivity.InviteFriendAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mName = null;
    target.mLlFansItem = null;
    target.mIvSelect = null;
  }
}
