/*
 * Fills the activity's annotated view fields by looking up each view id and casting it to the
 * field's type, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set when binding happens. A binding
 * instance can be unbound only once.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyToggleButton;

public class NotificationSwitchActivity_ViewBinding implements Unbinder {
  private NotificationSwitchActivity target;

  @UiThread
  public NotificationSwitchActivity_ViewBinding(NotificationSwitchActivity target) {
    // The decor view covers the whole window, so every id from the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSwitchActivity_ViewBinding(NotificationSwitchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, com.taobao.weex.R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.allMsgSwitch = Utils.findRequiredViewAsType(source, R.id.all_msg_switch, "field 'allMsgSwitch'", MyToggleButton.class);
    target.jingxuanSwitch = Utils.findRequiredViewAsType(source, R.id.jingxuan_switch, "field 'jingxuanSwitch'", MyToggleButton.class);
    target.uLikeSwitch = Utils.findRequiredViewAsType(source, R.id.u_like_switch, "field 'uLikeSwitch'", MyToggleButton.class);
    target.roommateSwitch = Utils.findRequiredViewAsType(source, R.id.roommate_switch, "field 'roommateSwitch'", MyToggleButton.class);
    target.inviteGroupSwitch = Utils.findRequiredViewAsType(source, R.id.invite_group_switch, "field 'inviteGroupSwitch'", MyToggleButton.class);
    target.llAllchildSwitch = Utils.findRequiredViewAsType(source, R.id.ll_allchild_switch, "field 'llAllchildSwitch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSwitchActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used before the fields are released.
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.allMsgSwitch = null;
    target.jingxuanSwitch = null;
    target.uLikeSwitch = null;
    target.roommateSwitch = null;
    target.inviteGroupSwitch = null;
    target.llAllchildSwitch = null;
  }
}
