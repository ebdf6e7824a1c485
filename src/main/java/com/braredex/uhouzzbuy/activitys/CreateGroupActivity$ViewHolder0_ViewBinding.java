/*
 * Binds the follow header row's holder to its one layout view, and unbind releases it; a second
 * unbind throws because target is cleared first.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class CreateGroupActivity$ViewHolder0_ViewBinding implements Unbinder {
  private CreateGroupActivity.ViewHolder0 target;

  @UiThread
  public CreateGroupActivity$ViewHolder0_ViewBinding(CreateGroupActivity.ViewHolder0 target,
      View source) {
    this.target = target;

    // Throws if the header layout has no follow_layout view of type RelativeLayout.
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity.ViewHolder0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followLayout = null;
  }
}
