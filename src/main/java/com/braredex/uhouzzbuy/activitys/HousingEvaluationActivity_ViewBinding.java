/*
 * Fills the activity's ButterKnife-annotated view fields from its view tree and clears them again.
 * The constructor resolves every field, casting each view to its declared type, and unbind
 * releases them once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class HousingEvaluationActivity_ViewBinding implements Unbinder {
  private HousingEvaluationActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the ids are searched across the whole
   * window.
   */
  @UiThread
  public HousingEvaluationActivity_ViewBinding(HousingEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingEvaluationActivity_ViewBinding(HousingEvaluationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the tree or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.mEvaluatePic = Utils.findRequiredViewAsType(source, R.id.evaluate_pic, "field 'mEvaluatePic'", MySimpleDraweeView.class);
    target.mEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_title, "field 'mEvaluateTitle'", TextView.class);
    target.mCleanlinessRatingBar = Utils.findRequiredViewAsType(source, R.id.cleanliness_ratingBar, "field 'mCleanlinessRatingBar'", RatingBar.class);
    target.mTransportationRatingBar = Utils.findRequiredViewAsType(source, R.id.transportation_ratingBar, "field 'mTransportationRatingBar'", RatingBar.class);
    target.mAccurateRatingBar = Utils.findRequiredViewAsType(source, R.id.accurate_ratingBar, "field 'mAccurateRatingBar'", RatingBar.class);
    target.mEtHouseEvalutionComment = Utils.findRequiredViewAsType(source, R.id.et_house_evalution_comment, "field 'mEtHouseEvalutionComment'", EditText.class);
    target.mEvaluateSubmit = Utils.findRequiredViewAsType(source, R.id.evaluate_submit, "field 'mEvaluateSubmit'", TextView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mCheckInRatingBar = Utils.findRequiredViewAsType(source, R.id.check_in_ratingBar, "field 'mCheckInRatingBar'", RatingBar.class);
  }

  /**
   * The target is nulled before the fields are cleared, so a second call fails with
   * IllegalStateException rather than clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HousingEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEvaluatePic = null;
    target.mEvaluateTitle = null;
    target.mCleanlinessRatingBar = null;
    target.mTransportationRatingBar = null;
    target.mAccurateRatingBar = null;
    target.mEtHouseEvalutionComment = null;
    target.mEvaluateSubmit = null;
    target.mZzFrameLayout = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mRightBtn = null;
    target.mPreviewBtn = null;
    target.mCheckInRatingBar = null;
  }
}
