/*
 * Binds the fragment's pull-to-refresh list from its inflated root view and releases it again on
 * unbind.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;

public class DisMyFanceListFragment_ViewBinding implements Unbinder {
  private DisMyFanceListFragment target;

  @UiThread
  public DisMyFanceListFragment_ViewBinding(DisMyFanceListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no pull_refresh_list view or that view is not a
    // PullToRefreshListView.
    target.mListMyFansDetails = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListMyFansDetails'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisMyFanceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's list field is null, which its list response handler checks before
    // using the view.
    target.mListMyFansDetails = null;
  }
}
