/*
 * Binds the row holder of CommentListAdapter to the views of one inflated comment_list_fy row and
 * releases them again. The constructor finds each view by id and stores it in the matching holder
 * field. unbind nulls those fields and the stored target, so a binding can be released once only.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MyFollowListFragment$CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFollowListFragment.CommentListAdapter.ViewHolder target;

  @UiThread
  public MyFollowListFragment$CommentListAdapter$ViewHolder_ViewBinding(MyFollowListFragment.CommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row or the view has another type. The
    // quoted field name only labels that error and plays no part in the search.
    target.mCommentStar = Utils.findRequiredViewAsType(source, R.id.commentStar, "field 'mCommentStar'", RatingBar.class);
    target.mCommentDate = Utils.findRequiredViewAsType(source, R.id.commentDate, "field 'mCommentDate'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'mLikeNum'", TextView.class);
    target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mLikeIcon'", ImageView.class);
    target.mCommentDes = Utils.findRequiredViewAsType(source, R.id.commentDes, "field 'mCommentDes'", TextView.class);
    target.mCommentdel = Utils.findRequiredViewAsType(source, R.id.commentdel, "field 'mCommentdel'", TextView.class);
    target.mRlComments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mRlComments'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowListFragment.CommentListAdapter.ViewHolder target = this.target;
    // A second unbind ends here with an exception, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentStar = null;
    target.mCommentDate = null;
    target.mLikeNum = null;
    target.mLikeIcon = null;
    target.mCommentDes = null;
    target.mCommentdel = null;
    target.mRlComments = null;
  }
}
