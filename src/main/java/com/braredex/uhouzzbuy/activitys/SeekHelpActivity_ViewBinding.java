/*
 * Binds and clears the three views SeekHelpActivity uses: the topic list, the explanation text and
 * the call-for-help row. The one-argument constructor searches the activity's whole window, the
 * two-argument one searches any given root view, and unbind sets the fields back to null.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class SeekHelpActivity_ViewBinding implements Unbinder {
  private SeekHelpActivity target;

  @UiThread
  public SeekHelpActivity_ViewBinding(SeekHelpActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekHelpActivity_ViewBinding(SeekHelpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails right here instead of later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvExpain = Utils.findRequiredViewAsType(source, R.id.tv_expain, "field 'tvExpain'", TextView.class);
    target.llCallSos = Utils.findRequiredViewAsType(source, R.id.ll_call_sos, "field 'llCallSos'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekHelpActivity target = this.target;
    // Clearing twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvExpain = null;
    target.llCallSos = null;
  }
}
