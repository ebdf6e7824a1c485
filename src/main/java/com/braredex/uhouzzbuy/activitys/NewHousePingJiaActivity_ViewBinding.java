/*
 * Binds the pull-to-refresh list and the publish-comment text view of a NewHousePingJiaActivity by
 * id, using the window's decor view as the search root for the one-argument constructor. unbind
 * clears its target first and then nulls both fields, so calling it a second time throws. The
 * header rating views of that activity are found by the activity itself when it inflates its list
 * header.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;

public class NewHousePingJiaActivity_ViewBinding implements Unbinder {
  private NewHousePingJiaActivity target;

  @UiThread
  public NewHousePingJiaActivity_ViewBinding(NewHousePingJiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHousePingJiaActivity_ViewBinding(NewHousePingJiaActivity target, View source) {
    this.target = target;

    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'", PullToRefreshListView.class);
    target.publishComment = Utils.findRequiredViewAsType(source, R.id.publish_comment, "field 'publishComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHousePingJiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshListView = null;
    target.publishComment = null;
  }
}
