/*
 * Fills the nine view fields of one fan-list row holder from the row's inflated view and nulls
 * them on unbind. The holder's constructor calls ButterKnife.bind, and that call runs this
 * constructor. The target and the root view must come from the same row. unbind may be called only
 * once.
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

public class GoldSignedActivity$FansListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoldSignedActivity.FansListAdapter.ViewHolder target;

  /**
   * The source is a single inflated fans_list_item row, so the ids are looked up within that row
   * only.
   */
  @UiThread
  public GoldSignedActivity$FansListAdapter$ViewHolder_ViewBinding(final GoldSignedActivity.FansListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", MySimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    // The identity label field is filled from the view with id group_label_layout, which must be a
    // TextView or the lookup fails.
    target.mUhouzzIdentity = Utils.findRequiredViewAsType(source, R.id.group_label_layout, "field 'mUhouzzIdentity'", TextView.class);
    target.mAgeLayout = Utils.findRequiredViewAsType(source, R.id.ageLayout, "field 'mAgeLayout'", LinearLayout.class);
    target.mLlFansItem = Utils.findRequiredViewAsType(source, R.id.ll_fans_item, "field 'mLlFansItem'", LinearLayout.class);
    target.mSchool = Utils.findRequiredViewAsType(source, R.id.school, "field 'mSchool'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'mTvGuanzhu'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GoldSignedActivity.FansListAdapter.ViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than silently succeed.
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
