/*
 * Binds the activity's PullToRefreshListView and clears it again. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. unbind nulls
 * the field, and a second call throws.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;

public class OrderNotifyMessageActivity_ViewBinding implements Unbinder {
  private OrderNotifyMessageActivity target;

  @UiThread
  public OrderNotifyMessageActivity_ViewBinding(OrderNotifyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderNotifyMessageActivity_ViewBinding(OrderNotifyMessageActivity target, View source) {
    this.target = target;

    // Fails if pull_refresh_list is missing or is not a PullToRefreshListView.
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderNotifyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshList = null;
  }
}
