/*
 * Binds the seven annotated views of EndorsementReviewActivity and later clears them. Construction
 * with only the activity resolves the ids under its window's decor view. Construction with a root
 * view resolves them there instead. unbind clears the same seven fields, and it can be called only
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

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class EndorsementReviewActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null so that a repeated unbind is caught.
   */
  private EndorsementReviewActivity target;

  @UiThread
  public EndorsementReviewActivity_ViewBinding(EndorsementReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndorsementReviewActivity_ViewBinding(EndorsementReviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or its view is not of the given class.
    // The quoted field name is used in that error message.
    target.mTvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'mTvIKnow'", TextView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndorsementReviewActivity target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIKnow = null;
    target.mZzFrameLayout = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mPreviewBtn = null;
    target.mRightBtn = null;
    target.mTvHint = null;
  }
}
