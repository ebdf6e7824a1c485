/*
 * Binds the verify button and the four title bar views by id onto the activity's fields, and nulls
 * them again in unbind. Each lookup fails with the field name if the layout lacks the view or the
 * view has another type.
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

public class AuthenticationPolicyActivity_ViewBinding implements Unbinder {
  private AuthenticationPolicyActivity target;

  @UiThread
  public AuthenticationPolicyActivity_ViewBinding(AuthenticationPolicyActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the window are found, not
    // only those inside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationPolicyActivity_ViewBinding(AuthenticationPolicyActivity target, View source
  ) {
    this.target = target;

    target.mTvToVerify = Utils.findRequiredViewAsType(source, R.id.tv_to_verify, "field 'mTvToVerify'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationPolicyActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToVerify = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mPreviewBtn = null;
    target.mRightBtn = null;
  }
}
