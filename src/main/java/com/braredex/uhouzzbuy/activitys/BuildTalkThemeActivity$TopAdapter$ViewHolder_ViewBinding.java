/*
 * Wires the two text views of one topic row holder to views looked up by id in a row layout, and
 * clears them again on unbind. It holds the holder only between construction and unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class BuildTalkThemeActivity$TopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuildTalkThemeActivity.TopAdapter.ViewHolder target;

  @UiThread
  public BuildTalkThemeActivity$TopAdapter$ViewHolder_ViewBinding(
      BuildTalkThemeActivity.TopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from the row or the view is not a TextView.
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
    target.mHouseNum = Utils.findRequiredViewAsType(source, R.id.house_num, "field 'mHouseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildTalkThemeActivity.TopAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTag = null;
    target.mHouseNum = null;
  }
}
