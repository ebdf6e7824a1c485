/*
 * Connects the GroupAtMemberActivity fields to the views of its layout and disconnects them again.
 * Each of the seven fields is looked up by id under a root view, type-checked and assigned. unbind
 * clears the activity reference first and then nulls the same seven fields, so a second call
 * throws.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class GroupAtMemberActivity_ViewBinding implements Unbinder {
  private GroupAtMemberActivity target;

  @UiThread
  public GroupAtMemberActivity_ViewBinding(GroupAtMemberActivity target) {
    // The one-argument form searches the window's decor view, which holds these views only after
    // the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAtMemberActivity_ViewBinding(GroupAtMemberActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking one of these ids, or holding a view of another
    // type there, fails at bind time with the field's name in the message.
    target.mEtSearchGroupsNumber = Utils.findRequiredViewAsType(source, R.id.et_search_groups_number, "field 'mEtSearchGroupsNumber'", EditText.class);
    target.mLvGroupsNumber = Utils.findRequiredViewAsType(source, R.id.lv_groups_number, "field 'mLvGroupsNumber'", ListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAtMemberActivity target = this.target;
    // A null target means unbind already ran, and that is reported as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchGroupsNumber = null;
    target.mLvGroupsNumber = null;
    target.mZzFrameLayout = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mPreviewBtn = null;
    target.mRightBtn = null;
  }
}
