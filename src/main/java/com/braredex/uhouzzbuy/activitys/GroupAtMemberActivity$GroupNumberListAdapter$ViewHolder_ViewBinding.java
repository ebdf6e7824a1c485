/*
 * Binds the icon and name views of one row in the group member list to its ViewHolder, and
 * releases them on unbind. The holder passes its own row view in as the source, so there is no
 * decor-view constructor here.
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

public class GroupAtMemberActivity$GroupNumberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAtMemberActivity.GroupNumberListAdapter.ViewHolder target;

  @UiThread
  public GroupAtMemberActivity$GroupNumberListAdapter$ViewHolder_ViewBinding(GroupAtMemberActivity.GroupNumberListAdapter.ViewHolder target,
      View source) {
    // Both lookups below are required, so a row layout lacking img_icon or txt_icon fails while
    // the holder is being built.
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", MySimpleDraweeView.class);
    target.mTxtIcon = Utils.findRequiredViewAsType(source, R.id.txt_icon, "field 'mTxtIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAtMemberActivity.GroupNumberListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTxtIcon = null;
  }
}
