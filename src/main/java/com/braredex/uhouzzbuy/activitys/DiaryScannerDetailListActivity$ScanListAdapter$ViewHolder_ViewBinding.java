/*
 * Copies view references from an inflated list row into the adapter's ViewHolder fields, and
 * clears them again on unbind. The constructor looks up each required id in the source view and
 * casts it to the declared type, so a missing id or a wrong view type fails at bind time with the
 * quoted field name in the error. unbind may run only once per binding.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class DiaryScannerDetailListActivity$ScanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiaryScannerDetailListActivity.ScanListAdapter.ViewHolder target;

  @UiThread
  public DiaryScannerDetailListActivity$ScanListAdapter$ViewHolder_ViewBinding(DiaryScannerDetailListActivity.ScanListAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can clear the same holder later.
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", MySimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    // The identity label is bound from the group_label_layout id but cast to TextView, so that id
    // in the row layout has to be a TextView or this lookup fails.
    target.mUhouzzIdentity = Utils.findRequiredViewAsType(source, R.id.group_label_layout, "field 'mUhouzzIdentity'", TextView.class);
    target.mAgeLayout = Utils.findRequiredViewAsType(source, R.id.ageLayout, "field 'mAgeLayout'", LinearLayout.class);
    target.mLlFansItem = Utils.findRequiredViewAsType(source, R.id.ll_fans_item, "field 'mLlFansItem'", LinearLayout.class);
    target.mSchool = Utils.findRequiredViewAsType(source, R.id.school, "field 'mSchool'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'mTvGuanzhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryScannerDetailListActivity.ScanListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.mPic = null;
    target.mName = null;
    target.mAge = null;
    target.mUhouzzIdentity = null;
    target.mAgeLayout = null;
    target.mLlFansItem = null;
    target.mSchool = null;
    target.mTvFansNum = null;
    target.mTvGuanzhu = null;
  }
}
