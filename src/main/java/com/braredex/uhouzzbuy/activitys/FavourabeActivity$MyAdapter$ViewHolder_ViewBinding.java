/*
 * Fills the seven view fields of one FavourabeActivity list-row holder from its inflated row, and
 * nulls them on unbind. There is no window-based constructor, so the caller must pass the row
 * view; ButterKnife.bind in the holder's constructor leads here. A missing or mistyped id throws
 * while the row is being created.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class FavourabeActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavourabeActivity.MyAdapter.ViewHolder target;

  @UiThread
  public FavourabeActivity$MyAdapter$ViewHolder_ViewBinding(FavourabeActivity.MyAdapter.ViewHolder target,
      View source) {
    // Kept only so unbind can reach the holder again; each row view gets its own holder and
    // therefore its own binding.
    this.target = target;

    target.mLastUpdateTime = Utils.findRequiredViewAsType(source, R.id.last_update_time, "field 'mLastUpdateTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mDateOut = Utils.findRequiredViewAsType(source, R.id.date_out, "field 'mDateOut'", TextView.class);
    target.mViewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'mViewDetail'", TextView.class);
    target.mLlFavour = Utils.findRequiredViewAsType(source, R.id.ll_favour, "field 'mLlFavour'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourabeActivity.MyAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran. The target is cleared first, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLastUpdateTime = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mPic = null;
    target.mDateOut = null;
    target.mViewDetail = null;
    target.mLlFavour = null;
  }
}
