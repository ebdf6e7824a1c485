/*
 * Looks up the fourteen views of the policyholder editing screen by ID inside a source view, casts
 * each to its widget type and assigns it to the matching field of an EditInsuredActivity; unbind
 * nulls the same fields. The activity's prefill and click handling read these fields, so binding
 * must happen before they are used.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class EditInsuredActivity_ViewBinding implements Unbinder {
  private EditInsuredActivity target;

  @UiThread
  public EditInsuredActivity_ViewBinding(EditInsuredActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInsuredActivity_ViewBinding(EditInsuredActivity target, View source) {
    this.target = target;

    // Throws, with the quoted field name in the message, when the ID is missing or the view is of
    // another type.
    target.mSurName = Utils.findRequiredViewAsType(source, R.id.surname, "field 'mSurName'", EditText.class);
    target.mGivenNames = Utils.findRequiredViewAsType(source, R.id.given_names, "field 'mGivenNames'", EditText.class);
    target.mTvPassport = Utils.findRequiredViewAsType(source, R.id.tv_passport, "field 'mTvPassport'", TextView.class);
    target.mEtDocumentNumber = Utils.findRequiredViewAsType(source, R.id.et_document_number, "field 'mEtDocumentNumber'", EditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mRlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mRlPassport = Utils.findRequiredViewAsType(source, R.id.rl_passport, "field 'mRlPassport'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInsuredActivity target = this.target;
    // Clearing the target first means a second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released even if this binding
    // object is still held.
    target.mSurName = null;
    target.mGivenNames = null;
    target.mTvPassport = null;
    target.mEtDocumentNumber = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mTvBirthday = null;
    target.mRlBirthday = null;
    target.mZzFrameLayout = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mRightBtn = null;
    target.mPreviewBtn = null;
    target.mRlPassport = null;
  }
}
