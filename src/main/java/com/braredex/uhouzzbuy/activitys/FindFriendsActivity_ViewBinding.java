/*
 * Looks up the title bar, the contact-friends counter and row, and two fixed friend entries, then
 * stores them on a FindFriendsActivity. Each friend entry has a picture, name, grid, origin text,
 * follow button and container. unbind nulls all twenty fields. Binding must happen after the
 * layout is set, and unbinding at most once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyGridView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class FindFriendsActivity_ViewBinding implements Unbinder {
    private FindFriendsActivity target;

    @UiThread
    public FindFriendsActivity_ViewBinding(FindFriendsActivity target) {
        // Searching the window's decor view means the content view must already be inflated, or
        // every lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindFriendsActivity_ViewBinding(FindFriendsActivity target, View source) {
        // This reference is the only state the binder holds. unbind reads it and then clears it.
        this.target = target;

        // Every lookup throws IllegalStateException with the quoted field description if the id is
        // missing or the view is of another type.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
        target.tvContactFriendsNum = Utils.findRequiredViewAsType(source, R.id.tv_contact_friends_num, "field 'tvContactFriendsNum'", TextView.class);
        target.rlContactsFriends = Utils.findRequiredViewAsType(source, R.id.rl_contacts_friends, "field 'rlContactsFriends'", RelativeLayout.class);
        // These are the first friend entry's six views. The friend_*2 lines below mirror them with
        // the suffix 2, so the layout must contain both entries for binding to succeed.
        target.friendPic1 = Utils.findRequiredViewAsType(source, R.id.friend_pic1, "field 'friendPic1'", MySimpleDraweeView.class);
        target.friendName1 = Utils.findRequiredViewAsType(source, R.id.friend_name1, "field 'friendName1'", TextView.class);
        target.friendGridView1 = Utils.findRequiredViewAsType(source, R.id.friend_grid_view1, "field 'friendGridView1'", MyGridView.class);
        target.friendFrom1 = Utils.findRequiredViewAsType(source, R.id.friend_from1, "field 'friendFrom1'", TextView.class);
        target.friendGuanzhuBtn1 = Utils.findRequiredViewAsType(source, R.id.friend_guanzhu_btn1, "field 'friendGuanzhuBtn1'", Button.class);
        target.llFriendItem1 = Utils.findRequiredViewAsType(source, R.id.ll_friend_item1, "field 'llFriendItem1'", LinearLayout.class);
        target.friendPic2 = Utils.findRequiredViewAsType(source, R.id.friend_pic2, "field 'friendPic2'", MySimpleDraweeView.class);
        target.friendName2 = Utils.findRequiredViewAsType(source, R.id.friend_name2, "field 'friendName2'", TextView.class);
        target.friendGridView2 = Utils.findRequiredViewAsType(source, R.id.friend_grid_view2, "field 'friendGridView2'", MyGridView.class);
        target.friendFrom2 = Utils.findRequiredViewAsType(source, R.id.friend_from2, "field 'friendFrom2'", TextView.class);
        target.friendGuanzhuBtn2 = Utils.findRequiredViewAsType(source, R.id.friend_guanzhu_btn2, "field 'friendGuanzhuBtn2'", Button.class);
        target.llFriendItem2 = Utils.findRequiredViewAsType(source, R.id.ll_friend_item2, "field 'llFriendItem2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindFriendsActivity target = this.target;
        // The target was cleared by the first call, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here in the same order. Keep the two
        // lists matched when adding or removing a view.
        target.backBtn = null;
        target.title = null;
        target.image1 = null;
        target.previewBtn = null;
        target.rightBtn = null;
        target.zzFrameLayout = null;
        target.tvContactFriendsNum = null;
        target.rlContactsFriends = null;
        target.friendPic1 = null;
        target.friendName1 = null;
        target.friendGridView1 = null;
        target.friendFrom1 = null;
        target.friendGuanzhuBtn1 = null;
        target.llFriendItem1 = null;
        // The second friend entry is cleared in the same way as the first.
        target.friendPic2 = null;
        target.friendName2 = null;
        target.friendGridView2 = null;
        target.friendFrom2 = null;
        target.friendGuanzhuBtn2 = null;
        target.llFriendItem2 = null;
    }
}
