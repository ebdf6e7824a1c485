/*
 * Connects the list-row view holder's fields to the child views of one inflated row, and
 * disconnects them again. The constructor looks up each id inside the given row view and requires
 * that each view exists and has the stated type. unbind is meant to be called once: it drops the
 * holder reference and sets every field to null.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class GuessYouLikeActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuessYouLikeActivity.MyAdapter.ViewHolder target;

  @UiThread
  public GuessYouLikeActivity$MyAdapter$ViewHolder_ViewBinding(GuessYouLikeActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLastUpdateTime = Utils.findRequiredViewAsType(source, R.id.last_update_time, "field 'mLastUpdateTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mDateOut = Utils.findRequiredViewAsType(source, R.id.date_out, "field 'mDateOut'", TextView.class);
    target.mViewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'mViewDetail'", TextView.class);
    target.mLlFavour = Utils.findRequiredViewAsType(source, R.id.ll_favour, "field 'mLlFavour'", LinearLayout.class);
    // viewEmpty is looked up without a type check because the holder only treats it as a plain
    // View whose visibility it toggles.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessYouLikeActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the caller must unbind each binding
    // once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLastUpdateTime = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mPic = null;
    target.mDateOut = null;
    target.mViewDetail = null;
    target.mLlFavour = null;
    target.viewEmpty = null;
  }
}
