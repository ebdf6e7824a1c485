/*
 * Connects the views of EndorsementNotPassActivity to its annotated fields and releases them
 * again. The one-argument constructor looks up each id under the activity window's decor view. The
 * two-argument constructor looks them up under the given root. unbind nulls the same nine fields
 * and detaches the target, and it may run only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class EndorsementNotPassActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private EndorsementNotPassActivity target;

  @UiThread
  public EndorsementNotPassActivity_ViewBinding(EndorsementNotPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndorsementNotPassActivity_ViewBinding(EndorsementNotPassActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the quoted field when the id is
    // absent under source or its view has another type, so the layout must contain all nine ids.
    target.mIvNotPass = Utils.findRequiredViewAsType(source, R.id.iv_not_pass, "field 'mIvNotPass'", ImageView.class);
    target.mTvNotPass = Utils.findRequiredViewAsType(source, R.id.tv_not_pass, "field 'mTvNotPass'", TextView.class);
    target.mTvResubmitYourRequest = Utils.findRequiredViewAsType(source, R.id.tv_resubmit_your_request, "field 'mTvResubmitYourRequest'", TextView.class);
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
    EndorsementNotPassActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even while the activity object is
    // still referenced.
    target.mIvNotPass = null;
    target.mTvNotPass = null;
    target.mTvResubmitYourRequest = null;
    target.mZzFrameLayout = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mPreviewBtn = null;
    target.mRightBtn = null;
    target.mTvHint = null;
  }
}
