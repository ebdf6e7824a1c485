/*
 * Wires a fan row holder's fields to the views in an inflated item layout and clears them again on
 * unbind. The constructor looks up each view id under source and casts it to the field's type.
 * unbind drops every reference so the row views can be released.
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

public class FansListActivity$FansListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansListActivity.FansListAdapter.ViewHolder target;

  @UiThread
  public FansListActivity$FansListAdapter$ViewHolder_ViewBinding(FansListActivity.FansListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the item layout must contain all nine ids.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", MySimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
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
    FansListActivity.FansListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of passing silently; clearing target
    // before nulling the fields is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
