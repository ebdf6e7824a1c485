/*
 * Binds the nine views of one fan-list row into its holder and clears them again. The constructor
 * looks each view up by id in the inflated row and casts it to the field's type, and unbind nulls
 * the same fields, after which this binding cannot be used again.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class DisMyFanceListFragment$FansListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DisMyFanceListFragment.FansListAdapter.ViewHolder target;

  @UiThread
  public DisMyFanceListFragment$FansListAdapter$ViewHolder_ViewBinding(DisMyFanceListFragment.FansListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so the row layout and these field types must change together.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", MySimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    // The identity label is found under the group_label_layout id but bound as a TextView, so that
    // id must name a TextView in the row layout.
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
    DisMyFanceListFragment.FansListAdapter.ViewHolder target = this.target;
    // A second unbind throws here rather than clearing an already detached holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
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
