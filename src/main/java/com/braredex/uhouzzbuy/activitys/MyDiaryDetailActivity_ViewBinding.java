/*
 * Butter Knife binding for the diary detail screen. It copies sixteen required views, including
 * the pull-to-refresh list, the comment input and the like, comment and share controls, into the
 * activity's fields. The one-argument constructor searches the whole window. unbind nulls every
 * field once and refuses a second call.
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

public class MyDiaryDetailActivity_ViewBinding implements Unbinder {
  private MyDiaryDetailActivity target;

  @UiThread
  public MyDiaryDetailActivity_ViewBinding(MyDiaryDetailActivity target) {
    // The window's decor view is the search root, so ids in the title bar and the content are both
    // found. The activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiaryDetailActivity_ViewBinding(MyDiaryDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing from the layout or the view is not
    // of the named class.
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshListView.class);
    target.messageEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageEdit'", EditText.class);
    target.messageBtn = Utils.findRequiredViewAsType(source, R.id.messageBtn, "field 'messageBtn'", Button.class);
    target.llCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'llCommentLayout'", LinearLayout.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_icon, "field 'ivLikeIcon'", ImageView.class);
    target.tvLikeIcon = Utils.findRequiredViewAsType(source, R.id.tv_like_icon, "field 'tvLikeIcon'", TextView.class);
    target.llLikeIcon = Utils.findRequiredViewAsType(source, R.id.ll_like_icon, "field 'llLikeIcon'", LinearLayout.class);
    target.llMessageIcon = Utils.findRequiredViewAsType(source, R.id.ll_message_icon, "field 'llMessageIcon'", LinearLayout.class);
    target.llShareIcon = Utils.findRequiredViewAsType(source, R.id.ll_share_icon, "field 'llShareIcon'", LinearLayout.class);
    target.llDianzanPinglun = Utils.findRequiredViewAsType(source, R.id.ll_dianzan_pinglun, "field 'llDianzanPinglun'", LinearLayout.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // rightBtn is looked up as an ImageView, so the layout view with this id must be an ImageView
    // or a subclass of it.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiaryDetailActivity target = this.target;
    // Clearing target first means any later unbind call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field is null, so activity code that runs after unbind must not
    // touch these views.
    target.pullRefreshList = null;
    target.messageEdit = null;
    target.messageBtn = null;
    target.llCommentLayout = null;
    target.ivLikeIcon = null;
    target.tvLikeIcon = null;
    target.llLikeIcon = null;
    target.llMessageIcon = null;
    target.llShareIcon = null;
    target.llDianzanPinglun = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.tvCommentNum = null;
    target.tvShare = null;
  }
}
