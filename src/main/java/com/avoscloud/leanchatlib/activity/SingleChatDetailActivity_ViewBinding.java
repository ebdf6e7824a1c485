/*
 * Fills the details screen's view fields with views found by id under a root view, and clears
 * those fields again. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup must find a view of the stated type, and unbind clears the target so it can
 * run only once.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.MyToggleButton;

public class SingleChatDetailActivity_ViewBinding implements Unbinder {
  private SingleChatDetailActivity target;

  @UiThread
  public SingleChatDetailActivity_ViewBinding(SingleChatDetailActivity target) {
    // Uses the whole window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChatDetailActivity_ViewBinding(SingleChatDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", MySimpleDraweeView.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.btnRefuseMsg = Utils.findRequiredViewAsType(source, R.id.btn_refuse_msg, "field 'btnRefuseMsg'", MyToggleButton.class);
    target.tvJubao = Utils.findRequiredViewAsType(source, R.id.tv_jubao, "field 'tvJubao'", TextView.class);
    target.rlJubao = Utils.findRequiredViewAsType(source, R.id.rl_jubao, "field 'rlJubao'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, com.taobao.weex.R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.txtIcon = Utils.findRequiredViewAsType(source, R.id.txt_icon, "field 'txtIcon'", TextView.class);
    target.rlRefuseMsg = Utils.findRequiredViewAsType(source, R.id.rl_refuse_msg, "field 'rlRefuseMsg'", RelativeLayout.class);
    target.btnMsgType = Utils.findRequiredViewAsType(source, R.id.btn_msg_type, "field 'btnMsgType'", MyToggleButton.class);
    target.rlMsgType = Utils.findRequiredViewAsType(source, R.id.rl_msg_type, "field 'rlMsgType'", RelativeLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChatDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the activity is no longer held by
    // this object.
    this.target = null;

    // Every bound field is set to null, so views must not be used after unbind.
    target.imgIcon = null;
    target.ivInvite = null;
    target.btnRefuseMsg = null;
    target.tvJubao = null;
    target.rlJubao = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.txtIcon = null;
    target.rlRefuseMsg = null;
    target.btnMsgType = null;
    target.rlMsgType = null;
    target.llInfo = null;
  }
}
