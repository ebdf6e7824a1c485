/*
 * Binds each view field of the list row holder in NestScannerDetailListActivity to its view inside
 * an inflated row, and later clears those fields again. The constructor looks up each view in
 * source by id and casts it to the field's type; findRequiredViewAsType fails when a view is
 * missing or has another type. unbind nulls the same nine fields, and because it drops the target
 * reference first, a second call throws IllegalStateException.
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

public class NestScannerDetailListActivity$ScanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  private NestScannerDetailListActivity.ScanListAdapter.ViewHolder target;

  @UiThread
  public NestScannerDetailListActivity$ScanListAdapter$ViewHolder_ViewBinding(NestScannerDetailListActivity.ScanListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", MySimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    // The holder field named mUhouzzIdentity is bound to the view with id group_label_layout, so
    // that view must be a TextView in the row layout.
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
    NestScannerDetailListActivity.ScanListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the holder reference is gone even if a later step fails.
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
