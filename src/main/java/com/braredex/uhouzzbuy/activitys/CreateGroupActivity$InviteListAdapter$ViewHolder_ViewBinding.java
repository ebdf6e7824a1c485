/*
 * Binds the two views of a selected-member chip holder. The constructor looks up the picture and
 * name views in the inflated row and stores them on the holder, and unbind later drops those
 * references.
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

public class CreateGroupActivity$InviteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreateGroupActivity.InviteListAdapter.ViewHolder target;

  @UiThread
  public CreateGroupActivity$InviteListAdapter$ViewHolder_ViewBinding(CreateGroupActivity.InviteListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row lacks that id or the view
    // has another type.
    target.mInvitePic = Utils.findRequiredViewAsType(source, R.id.invite_pic, "field 'mInvitePic'", MySimpleDraweeView.class);
    target.mInviteName = Utils.findRequiredViewAsType(source, R.id.invite_name, "field 'mInviteName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity.InviteListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws here instead of
    // passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvitePic = null;
    target.mInviteName = null;
  }
}
