/*
 * Connects fourteen GroupsDetailActivity fields to views in its layout, including the back and
 * right buttons, title, preview text, member grid, member count, quit and announcement texts,
 * frame layout, silent toggle and its row, and the group name and notice views. Every lookup goes
 * through Utils.findRequiredViewAsType, so a missing id or a view of another type stops binding
 * with an error naming the field. unbind nulls all fourteen fields and may succeed only once.
 */
package com.avoscloud.leanchatlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyToggleButton;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class GroupsDetailActivity_ViewBinding implements Unbinder {
  private GroupsDetailActivity target;

  @UiThread
  public GroupsDetailActivity_ViewBinding(GroupsDetailActivity target) {
    // Uses the window decor view as the root, so the ids resolve anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupsDetailActivity_ViewBinding(GroupsDetailActivity target, View source) {
    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mGvGroupsMenberData = Utils.findRequiredViewAsType(source, R.id.gv_groups_menber_data, "field 'mGvGroupsMenberData'", GridView.class);
    target.mTvAllGroupsNumbers = Utils.findRequiredViewAsType(source, R.id.tv_all_groups_numbers, "field 'mTvAllGroupsNumbers'", TextView.class);
    target.mTvQuitGroups = Utils.findRequiredViewAsType(source, R.id.tv_quit_groups, "field 'mTvQuitGroups'", TextView.class);
    target.mTvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'mTvAnnouncement'", TextView.class);
    // Uses the resource name zzFrameLayout, which AvBaseActivity and AvBaseFragment also look up
    // by name at runtime.
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.silentSwitch = Utils.findRequiredViewAsType(source, R.id.silent_switch, "field 'silentSwitch'", MyToggleButton.class);
    target.silentLayout = Utils.findRequiredViewAsType(source, R.id.silent_layout, "field 'silentLayout'", RelativeLayout.class);
    target.tvGroupNickName = Utils.findRequiredViewAsType(source, R.id.tv_group_nick_name, "field 'tvGroupNickName'", TextView.class);
    target.rlGroupName = Utils.findRequiredViewAsType(source, R.id.rl_group_name, "field 'rlGroupName'", RelativeLayout.class);
    // Requested as a TextView, so the view with id rl_group_notice must be a TextView or one of
    // its subclasses, or binding fails.
    target.rlGroupNotice = Utils.findRequiredViewAsType(source, R.id.rl_group_notice, "field 'rlGroupNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null, so any later unbind throws IllegalStateException.
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mPreviewBtn = null;
    target.mRightBtn = null;
    target.mGvGroupsMenberData = null;
    target.mTvAllGroupsNumbers = null;
    target.mTvQuitGroups = null;
    target.mTvAnnouncement = null;
    target.mZzFrameLayout = null;
    target.silentSwitch = null;
    target.silentLayout = null;
    target.tvGroupNickName = null;
    target.rlGroupName = null;
    target.rlGroupNotice = null;
  }
}
