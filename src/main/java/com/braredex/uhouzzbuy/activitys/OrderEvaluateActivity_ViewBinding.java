/*
 * Copies the fourteen bound views of OrderEvaluateActivity into its fields and nulls them again on
 * unbind. The two-argument constructor does each lookup by id under the given root view. It checks
 * each view against the declared type and fails at once if a view is missing. The one-argument
 * form passes the activity's decor view as that root, so the layout must already be inflated.
 * unbind() reverses every assignment. It can run only once per binding because it clears its own
 * reference to the activity first.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  /**
   * Searches the whole window, so it finds the layout's views as well as the title bar views bound
   * here: back button, title, right button and preview button.
   */
  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target, View source) {
    this.target = target;

    target.mEvaluatePic = Utils.findRequiredViewAsType(source, R.id.evaluate_pic, "field 'mEvaluatePic'", MySimpleDraweeView.class);
    target.mEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_title, "field 'mEvaluateTitle'", TextView.class);
    target.mEvaluateScore = Utils.findRequiredViewAsType(source, R.id.evaluate_score, "field 'mEvaluateScore'", TextView.class);
    target.mRecommendScore = Utils.findRequiredViewAsType(source, R.id.recommend_score, "field 'mRecommendScore'", TextView.class);
    target.mRecommendRatingBar = Utils.findRequiredViewAsType(source, R.id.recommend_ratingBar, "field 'mRecommendRatingBar'", RatingBar.class);
    target.mRecommendComment = Utils.findRequiredViewAsType(source, R.id.recommend_comment, "field 'mRecommendComment'", TextView.class);
    target.mEvaluateSubmit = Utils.findRequiredViewAsType(source, R.id.evaluate_submit, "field 'mEvaluateSubmit'", TextView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    // mTvServiceNum is bound here as a plain TextView, and the activity reads its text as the
    // service score when submitting.
    target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'mTvServiceNum'", TextView.class);
    target.mSeekBarlayout = Utils.findRequiredViewAsType(source, R.id.SeekBarlayout, "field 'mSeekBarlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // A second call throws because the reference was already cleared; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEvaluatePic = null;
    target.mEvaluateTitle = null;
    target.mEvaluateScore = null;
    target.mRecommendScore = null;
    target.mRecommendRatingBar = null;
    target.mRecommendComment = null;
    target.mEvaluateSubmit = null;
    target.mZzFrameLayout = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mRightBtn = null;
    target.mPreviewBtn = null;
    target.mTvServiceNum = null;
    target.mSeekBarlayout = null;
  }
}
