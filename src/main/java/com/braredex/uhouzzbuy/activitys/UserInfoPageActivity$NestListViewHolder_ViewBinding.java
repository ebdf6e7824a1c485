/*
 * Binds the views of one sublet list row to the fields of an
 * UserInfoPageActivity.NestListViewHolder, and later releases them. The constructor looks up each
 * view by id under source and stores it in the matching holder field. unbind nulls the same
 * fields, and it can succeed once per binding object.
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

import com.luseen.autolinklibrary.AutoLinkTextView;
import com.braredex.uhouzzbuy.R;

public class UserInfoPageActivity$NestListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. A null value afterwards marks this binding as
   * already released.
   */
  private UserInfoPageActivity.NestListViewHolder target;

  /**
   * findRequiredViewAsType fails right here if an id is absent from source or the view is not of
   * the stated class; the quoted field name only labels that failure. The holder's constructor
   * reaches this code through ButterKnife.bind(this, view), so every row layout must contain all
   * seventeen ids.
   */
  @UiThread
  public UserInfoPageActivity$NestListViewHolder_ViewBinding(UserInfoPageActivity.NestListViewHolder target,
      View source) {
    this.target = target;

    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", AutoLinkTextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.dingweiIcon = Utils.findRequiredViewAsType(source, R.id.dingweiIcon, "field 'dingweiIcon'", ImageView.class);
    target.tvNestListLocation = Utils.findRequiredViewAsType(source, R.id.tv_nest_list_location, "field 'tvNestListLocation'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'itemDelete'", TextView.class);
    target.itemJubao = Utils.findRequiredViewAsType(source, R.id.item_jubao, "field 'itemJubao'", TextView.class);
    target.itemIconLike = Utils.findRequiredViewAsType(source, R.id.item_icon_like, "field 'itemIconLike'", ImageView.class);
    target.itemAriseAnim = Utils.findRequiredViewAsType(source, R.id.item_arise_anim, "field 'itemAriseAnim'", TextView.class);
    target.itemLikeNum = Utils.findRequiredViewAsType(source, R.id.item_like_num, "field 'itemLikeNum'", TextView.class);
    target.iconMessage = Utils.findRequiredViewAsType(source, R.id.icon_message, "field 'iconMessage'", ImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", TextView.class);
    target.itemMessage = Utils.findRequiredViewAsType(source, R.id.item_message, "field 'itemMessage'", LinearLayout.class);
  }

  /**
   * Clearing target before the fields are nulled makes a second call throw IllegalStateException
   * instead of running again. Nulling each field drops the holder's references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoPageActivity.NestListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContent = null;
    target.bg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.itemLayout = null;
    target.dingweiIcon = null;
    target.tvNestListLocation = null;
    target.itemTime = null;
    target.itemDelete = null;
    target.itemJubao = null;
    target.itemIconLike = null;
    target.itemAriseAnim = null;
    target.itemLikeNum = null;
    target.iconMessage = null;
    target.messageNum = null;
    target.itemMessage = null;
  }
}
