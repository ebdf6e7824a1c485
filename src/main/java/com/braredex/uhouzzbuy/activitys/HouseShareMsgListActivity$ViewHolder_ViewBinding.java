/*
 * Fills and later clears the seven view fields of a conversation-row holder in
 * HouseShareMsgListActivity. The constructor runs when the holder binds itself to a freshly
 * inflated row. Each field is found by id in that row and checked against its expected widget
 * type. unbind() hands the holder back once, nulls every field, and rejects a second call.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class HouseShareMsgListActivity$ViewHolder_ViewBinding implements Unbinder {
  private HouseShareMsgListActivity.ViewHolder target;

  @UiThread
  public HouseShareMsgListActivity$ViewHolder_ViewBinding(HouseShareMsgListActivity.ViewHolder target,
      View source) {
    // The target is kept so unbind() can later null the same holder's fields.
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so the
    // holder is never left half filled without an error.
    target.conversationItemIvAvatar = Utils.findRequiredViewAsType(source, R.id.conversation_item_iv_avatar, "field 'conversationItemIvAvatar'", MySimpleDraweeView.class);
    target.conversationItemTvUnread = Utils.findRequiredViewAsType(source, R.id.conversation_item_tv_unread, "field 'conversationItemTvUnread'", TextView.class);
    target.conversationItemLayoutAvatar = Utils.findRequiredViewAsType(source, R.id.conversation_item_layout_avatar, "field 'conversationItemLayoutAvatar'", RelativeLayout.class);
    target.conversationItemTvName = Utils.findRequiredViewAsType(source, R.id.conversation_item_tv_name, "field 'conversationItemTvName'", TextView.class);
    target.conversationItemTvTime = Utils.findRequiredViewAsType(source, R.id.conversation_item_tv_time, "field 'conversationItemTvTime'", TextView.class);
    target.conversationItemTvMessage = Utils.findRequiredViewAsType(source, R.id.conversation_item_tv_message, "field 'conversationItemTvMessage'", TextView.class);
    target.conversationItemLayoutContent = Utils.findRequiredViewAsType(source, R.id.conversation_item_layout_content, "field 'conversationItemLayoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseShareMsgListActivity.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind() finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationItemIvAvatar = null;
    target.conversationItemTvUnread = null;
    target.conversationItemLayoutAvatar = null;
    target.conversationItemTvName = null;
    target.conversationItemTvTime = null;
    target.conversationItemTvMessage = null;
    target.conversationItemLayoutContent = null;
  }
}
