/*
 * Connects fifteen view fields of MyNestDetailActivity to views in its layout by id, and sets the
 * same fifteen back to null on unbind. The views include the pull-to-refresh list, the comment
 * input and send button, and the like, message and rent icon rows. They also cover the combined
 * like-and-comment bar, a ZZFrameLayout container, the title bar controls and the comment count
 * text. The class holds the target between the two calls, and unbind refuses to run twice.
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

public class MyNestDetailActivity_ViewBinding implements Unbinder {
  private MyNestDetailActivity target;

  @UiThread
  public MyNestDetailActivity_ViewBinding(MyNestDetailActivity target) {
    // Looks views up in the window's decor view, so binding must come after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNestDetailActivity_ViewBinding(MyNestDetailActivity target, View source) {
    this.target = target;

    // Every lookup here is required, so a layout without one of these ids, or with a view of
    // another class under that id, throws during binding.
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshListView.class);
    target.messageEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageEdit'", EditText.class);
    target.messageBtn = Utils.findRequiredViewAsType(source, R.id.messageBtn, "field 'messageBtn'", Button.class);
    target.llCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'llCommentLayout'", LinearLayout.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_icon, "field 'ivLikeIcon'", ImageView.class);
    target.tvLikeIcon = Utils.findRequiredViewAsType(source, R.id.tv_like_icon, "field 'tvLikeIcon'", TextView.class);
    target.llLikeIcon = Utils.findRequiredViewAsType(source, R.id.ll_like_icon, "field 'llLikeIcon'", LinearLayout.class);
    target.llMessageIcon = Utils.findRequiredViewAsType(source, R.id.ll_message_icon, "field 'llMessageIcon'", LinearLayout.class);
    target.llRentIcon = Utils.findRequiredViewAsType(source, R.id.ll_rent_icon, "field 'llRentIcon'", LinearLayout.class);
    target.llDianzanPinglun = Utils.findRequiredViewAsType(source, R.id.ll_dianzan_pinglun, "field 'llDianzanPinglun'", LinearLayout.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // rightBtn is looked up as ImageView, so the layout may use a plain ImageView or a subclass
    // such as ImageButton under this id.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNestDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null the activity must not touch them, for example from a callback
    // that arrives after the screen is torn down.
    target.pullRefreshList = null;
    target.messageEdit = null;
    target.messageBtn = null;
    target.llCommentLayout = null;
    target.ivLikeIcon = null;
    target.tvLikeIcon = null;
    target.llLikeIcon = null;
    target.llMessageIcon = null;
    target.llRentIcon = null;
    target.llDianzanPinglun = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.tvCommentNum = null;
  }
}
