/*
 * Connects ChatMsgListActivity's back button, title, right button, list and swipe-refresh layout
 * to views in its layout, and clears them in unbind. Each lookup uses
 * Utils.findRequiredViewAsType, so a missing id or wrong view type stops binding with an error.
 * After unbind, the five fields are null and a further unbind throws.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class ChatMsgListActivity_ViewBinding implements Unbinder {
  private ChatMsgListActivity target;

  @UiThread
  public ChatMsgListActivity_ViewBinding(ChatMsgListActivity target) {
    // The window's decor view is the root, so an id anywhere in the activity's content resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMsgListActivity_ViewBinding(ChatMsgListActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
