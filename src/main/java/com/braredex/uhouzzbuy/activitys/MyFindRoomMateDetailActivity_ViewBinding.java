/*
 * Butter Knife binding for the roommate-search detail screen. It copies seventeen required views
 * into the activity's fields, including the pull-to-refresh list, comment input, like, comment and
 * share controls, the apply block and the title bar. The one-argument constructor searches the
 * decor view. unbind clears every field and refuses a second call.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class MyFindRoomMateDetailActivity_ViewBinding implements Unbinder {
  private MyFindRoomMateDetailActivity target;

  @UiThread
  public MyFindRoomMateDetailActivity_ViewBinding(MyFindRoomMateDetailActivity target) {
    // Using the decor view as root means the activity must have its content view set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFindRoomMateDetailActivity_ViewBinding(MyFindRoomMateDetailActivity target,
      View source) {
    this.target = target;

    // Any id missing from the layout, or any view of a different class, makes construction fail
    // here. Every field below therefore depends on the layout holding all seventeen ids.
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshListView.class);
    target.messageEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageEdit'", EditText.class);
    target.messageBtn = Utils.findRequiredViewAsType(source, R.id.messageBtn, "field 'messageBtn'", Button.class);
    target.llCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'llCommentLayout'", LinearLayout.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_icon, "field 'ivLikeIcon'", ImageView.class);
    target.llLikeIcon = Utils.findRequiredViewAsType(source, R.id.ll_like_icon, "field 'llLikeIcon'", LinearLayout.class);
    target.llMessageIcon = Utils.findRequiredViewAsType(source, R.id.ll_message_icon, "field 'llMessageIcon'", LinearLayout.class);
    target.llShareIcon = Utils.findRequiredViewAsType(source, R.id.ll_share_icon, "field 'llShareIcon'", LinearLayout.class);
    target.llDianzanPinglun = Utils.findRequiredViewAsType(source, R.id.ll_dianzan_pinglun, "field 'llDianzanPinglun'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // rightBtn is typed as ImageView, so the view with this id must be an ImageView or a subclass
    // of it.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    target.tvLikeIcon = Utils.findRequiredViewAsType(source, R.id.tv_like_icon, "field 'tvLikeIcon'", TextView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    // llApplyBook and tvShareNum are the views this screen binds beyond the diary detail screen's
    // set, which uses tvShare instead of tvShareNum.
    target.llApplyBook = Utils.findRequiredViewAsType(source, R.id.ll_apply_book, "field 'llApplyBook'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFindRoomMateDetailActivity target = this.target;
    // Once target is null, a further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are set to null, so handlers that fire after unbind must not use them.
    target.pullRefreshList = null;
    target.messageEdit = null;
    target.messageBtn = null;
    target.llCommentLayout = null;
    target.ivLikeIcon = null;
    target.llLikeIcon = null;
    target.llMessageIcon = null;
    target.llShareIcon = null;
    target.llDianzanPinglun = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.tvLikeIcon = null;
    target.zzFrameLayout = null;
    target.llApplyBook = null;
    target.tvCommentNum = null;
    target.tvShareNum = null;
  }
}
