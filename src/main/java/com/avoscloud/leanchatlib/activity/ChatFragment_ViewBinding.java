/*
 * Connects ChatFragment's chat list, pull-to-refresh layout, hint text and input bar to views
 * found under a root view, and clears them again. The constructor resolves each id through
 * Utils.findRequiredViewAsType, which fails if a view is missing or of another type. unbind nulls
 * the same four fields.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_chat_rv_chat, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat_srl_pullrefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.inputBottomBar = Utils.findRequiredViewAsType(source, R.id.fragment_chat_inputbottombar, "field 'inputBottomBar'", InputBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.hint = null;
    target.inputBottomBar = null;
  }
}
