/*
 * Binds ten views of a FindContactsFriendsActivity layout onto the activity's fields: the title
 * bar, the follow-all and count texts, two fixed lists, a ZZFrameLayout and a scroll view. unbind
 * clears the same ten fields. The binder itself keeps only the target reference, and unbind drops
 * it.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyFixedListView;
import com.braredex.uhouzzbuy.views.MyScrollView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class FindContactsFriendsActivity_ViewBinding implements Unbinder {
    private FindContactsFriendsActivity target;

    @UiThread
    public FindContactsFriendsActivity_ViewBinding(FindContactsFriendsActivity target) {
        // The decor view is used as the search root, so the activity's layout must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindContactsFriendsActivity_ViewBinding(FindContactsFriendsActivity target, View source) {
        // The target is stored first so unbind can reach the activity later. The fields are
        // assigned directly, so they cannot be private in the activity.
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has another type, so one bad view stops the whole binding.
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
        target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContactFriendsFocusAll = Utils.findRequiredViewAsType(source, R.id.contact_friends_focus_all, "field 'mContactFriendsFocusAll'", TextView.class);
        target.mTvContactFriendsNum = Utils.findRequiredViewAsType(source, R.id.tv_contact_friends_num, "field 'mTvContactFriendsNum'", TextView.class);
        target.mContactFocusList = Utils.findRequiredViewAsType(source, R.id.contact_focus_list, "field 'mContactFocusList'", MyFixedListView.class);
        target.mContactInviteList = Utils.findRequiredViewAsType(source, R.id.contact_invite_list, "field 'mContactInviteList'", MyFixedListView.class);
        target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindContactsFriendsActivity target = this.target;
        // A second unbind fails here, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, one for one. A view added above needs its
        // null here too, or the activity keeps referencing it.
        target.mBackBtn = null;
        target.mPreviewBtn = null;
        target.mRightBtn = null;
        target.mTitle = null;
        target.mContactFriendsFocusAll = null;
        target.mTvContactFriendsNum = null;
        target.mContactFocusList = null;
        target.mContactInviteList = null;
        target.mZzFrameLayout = null;
        target.mScrollView = null;
    }
}
