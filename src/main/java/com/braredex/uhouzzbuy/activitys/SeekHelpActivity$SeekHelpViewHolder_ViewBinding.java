/*
 * Binds the two views of one SeekHelpActivity list row: the constructor finds the title text and
 * the row container inside the given item view and stores them in the holder's fields, and unbind
 * sets them back to null.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class SeekHelpActivity$SeekHelpViewHolder_ViewBinding implements Unbinder {
  private SeekHelpActivity.SeekHelpViewHolder target;

  @UiThread
  public SeekHelpActivity$SeekHelpViewHolder_ViewBinding(SeekHelpActivity.SeekHelpViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlAllItem = Utils.findRequiredViewAsType(source, R.id.rl_all_item, "field 'rlAllItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekHelpActivity.SeekHelpViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlAllItem = null;
  }
}
