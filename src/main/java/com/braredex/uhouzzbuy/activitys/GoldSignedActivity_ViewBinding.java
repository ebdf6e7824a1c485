/*
 * Connects the views in a GoldSignedActivity layout to the activity's fields and disconnects them
 * again. A constructor looks up each view by id under a root view, checks its type and assigns it.
 * unbind then drops the activity reference and nulls the same seven fields, and it may run only
 * once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;

public class GoldSignedActivity_ViewBinding implements Unbinder {
  private GoldSignedActivity target;

  @UiThread
  public GoldSignedActivity_ViewBinding(GoldSignedActivity target) {
    // With no root given, the search starts from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldSignedActivity_ViewBinding(GoldSignedActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, raises an exception whose
    // message names the field.
    target.mTvGoldAddNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_add_num, "field 'mTvGoldAddNum'", TextView.class);
    target.mTvGoldAllNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_all_num, "field 'mTvGoldAllNum'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mLvInterest = Utils.findRequiredViewAsType(source, R.id.lv_interest, "field 'mLvInterest'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldSignedActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoldAddNum = null;
    target.mTvGoldAllNum = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mPreviewBtn = null;
    target.mRightBtn = null;
    target.mLvInterest = null;
  }
}
