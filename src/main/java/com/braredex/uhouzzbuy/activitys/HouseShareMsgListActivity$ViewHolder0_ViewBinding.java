/*
 * Fills and later clears the one view field of the follow-row holder in HouseShareMsgListActivity.
 * The constructor looks up the follow layout inside the row view. unbind() drops the holder and
 * its field, and throws if bindings were already cleared.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class HouseShareMsgListActivity$ViewHolder0_ViewBinding implements Unbinder {
  private HouseShareMsgListActivity.ViewHolder0 target;

  @UiThread
  public HouseShareMsgListActivity$ViewHolder0_ViewBinding(HouseShareMsgListActivity.ViewHolder0 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row view has no follow_layout or it is not a
    // RelativeLayout, so a layout mismatch fails at bind time.
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseShareMsgListActivity.ViewHolder0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followLayout = null;
  }
}
