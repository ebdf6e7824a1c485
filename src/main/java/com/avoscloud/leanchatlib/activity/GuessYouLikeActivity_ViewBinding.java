/*
 * Connects the activity's annotated view fields to views in its layout, and releases them on
 * unbind. Each lookup requires the id to exist with the stated type. unbind may run only once; it
 * sets every field to null.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class GuessYouLikeActivity_ViewBinding implements Unbinder {
  private GuessYouLikeActivity target;

  @UiThread
  public GuessYouLikeActivity_ViewBinding(GuessYouLikeActivity target) {
    // With no source given, lookups search the window's decor view, which covers the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessYouLikeActivity_ViewBinding(GuessYouLikeActivity target, View source) {
    this.target = target;

    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessYouLikeActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshList = null;
    target.mZzFrameLayout = null;
    target.mBackBtn = null;
    target.mRightBtn = null;
    target.mPreviewBtn = null;
  }
}
