/*
 * Fills the seven view fields of a GroupsViewHolder from a row view and clears them again on
 * request. The constructor keeps the holder, then looks up each field's id in source and casts the
 * view to the field's type. unbind nulls every field and drops the holder, after which another
 * unbind throws. ButterKnife.bind in the holder's constructor is what creates this binding.
 */
package com.braredex.uhouzzbuy.adapters.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GroupsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind and checked there to reject a repeat call.
   */
  private GroupsViewHolder target;

  @UiThread
  public GroupsViewHolder_ViewBinding(GroupsViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when its id is absent from source
    // or the view is of a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", MySimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.announcement = Utils.findRequiredViewAsType(source, R.id.announcement, "field 'announcement'", TextView.class);
    target.groupLabelLayout = Utils.findRequiredViewAsType(source, R.id.group_label_layout, "field 'groupLabelLayout'", TagFlowLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent even though the holder's fields are
    // still being reset.
    this.target = null;

    target.title = null;
    target.pic = null;
    target.name = null;
    target.announcement = null;
    target.groupLabelLayout = null;
    target.item = null;
    target.tvMemberNum = null;
  }
}
