/*
 * Connects a UserInfoPageActivity to the views of its layout, and later lets go of them. The
 * constructor looks up each view by its resource id under a root view, checks its type and stores
 * it in the matching field of the activity. unbind sets each of those fields back to null and
 * drops its own link to the activity. The two steps must run in that order, once each: the fields
 * are only usable between construction and unbind, and a second unbind throws.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

/**
 * Implements the Unbinder interface of the ButterKnife library, so whatever holds this object can
 * release the activity's views through the single unbind method without knowing the fields.
 */
public class UserInfoPageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until the first unbind,
   * which sets it to null and uses that null as its already-cleared marker.
   */
  private UserInfoPageActivity target;

  /**
   * Uses the activity's window decor view as the search root, so each id is looked up across the
   * whole window. The activity must already have its content view set, or the lookups below find
   * nothing and throw. Marked for the UI thread because it reads and stores views.
   */
  @UiThread
  public UserInfoPageActivity_ViewBinding(UserInfoPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which each id is searched. Each lookup fails with an exception naming
   * the field when the id is absent under source or the view is not of the stated class. So a
   * layout change that drops or retypes any of these views stops construction at that field, with
   * the earlier fields already set.
   */
  @UiThread
  public UserInfoPageActivity_ViewBinding(UserInfoPageActivity target, View source) {
    this.target = target;

    // The quoted text only feeds the error message. The class argument sets both the checked type
    // and the type stored, so changing a field's declared type in the activity means changing the
    // class here to match.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.editInfoBtn = Utils.findRequiredViewAsType(source, R.id.editInfoBtn, "field 'editInfoBtn'", ImageView.class);
    // Field pic is filled from the view with id my_pic; only the id counts for the lookup, and
    // field name and id need not match.
    target.pic = Utils.findRequiredViewAsType(source, R.id.my_pic, "field 'pic'", MySimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.perfectTxt = Utils.findRequiredViewAsType(source, R.id.perfectTxt, "field 'perfectTxt'", TextView.class);
    target.perfectBtn = Utils.findRequiredViewAsType(source, R.id.perfectBtn, "field 'perfectBtn'", Button.class);
    target.perfectLayout = Utils.findRequiredViewAsType(source, R.id.perfectLayout, "field 'perfectLayout'", LinearLayout.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    // Likewise, mSubletListView comes from the view with id tabContent2, while the field
    // tabContent0 further down comes from id tabContent0 and is a ScrollView.
    target.mSubletListView = Utils.findRequiredViewAsType(source, R.id.tabContent2, "field 'mSubletListView'", ListView.class);
    target.aboutMe = Utils.findRequiredViewAsType(source, R.id.about_me, "field 'aboutMe'", TextView.class);
    // The three diary image fields are assigned in the order 3, 2, 1; the order has no effect
    // because each lookup is independent of the others.
    target.myDiaryImg3 = Utils.findRequiredViewAsType(source, R.id.my_diary_img3, "field 'myDiaryImg3'", MySimpleDraweeView.class);
    target.myDiaryImg2 = Utils.findRequiredViewAsType(source, R.id.my_diary_img2, "field 'myDiaryImg2'", MySimpleDraweeView.class);
    target.myDiaryImg1 = Utils.findRequiredViewAsType(source, R.id.my_diary_img1, "field 'myDiaryImg1'", MySimpleDraweeView.class);
    target.myDiaryLikeCount = Utils.findRequiredViewAsType(source, R.id.my_diary_like_count, "field 'myDiaryLikeCount'", TextView.class);
    target.containerMyDiaryImages = Utils.findRequiredViewAsType(source, R.id.container_my_diary_images, "field 'containerMyDiaryImages'", FrameLayout.class);
    target.myDiaryInfo = Utils.findRequiredViewAsType(source, R.id.my_diary_info, "field 'myDiaryInfo'", TextView.class);
    target.containerMyDiary = Utils.findRequiredViewAsType(source, R.id.container_my_diary, "field 'containerMyDiary'", LinearLayout.class);
    target.myHomeTitle = Utils.findRequiredViewAsType(source, R.id.my_home_title, "field 'myHomeTitle'", TextView.class);
    target.myHomeLikeCount = Utils.findRequiredViewAsType(source, R.id.my_home_like_count, "field 'myHomeLikeCount'", TextView.class);
    target.containerMyHomeTitle = Utils.findRequiredViewAsType(source, R.id.container_my_home_title, "field 'containerMyHomeTitle'", FrameLayout.class);
    target.myHomeInfo = Utils.findRequiredViewAsType(source, R.id.my_home_info, "field 'myHomeInfo'", TextView.class);
    target.containerMyHome = Utils.findRequiredViewAsType(source, R.id.container_my_home, "field 'containerMyHome'", LinearLayout.class);
    target.createtime = Utils.findRequiredViewAsType(source, R.id.createtime, "field 'createtime'", TextView.class);
    target.containerCreatetime = Utils.findRequiredViewAsType(source, R.id.container_createtime, "field 'containerCreatetime'", LinearLayout.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    target.containerSchool = Utils.findRequiredViewAsType(source, R.id.container_school, "field 'containerSchool'", LinearLayout.class);
    target.hobby = Utils.findRequiredViewAsType(source, R.id.hobby, "field 'hobby'", TextView.class);
    target.containerHobby = Utils.findRequiredViewAsType(source, R.id.container_hobby, "field 'containerHobby'", LinearLayout.class);
    target.numbersFlag = Utils.findRequiredViewAsType(source, R.id.numbers_flag, "field 'numbersFlag'", TextView.class);
    target.nameFlag = Utils.findRequiredViewAsType(source, R.id.name_flag, "field 'nameFlag'", TextView.class);
    target.identityFlag = Utils.findRequiredViewAsType(source, R.id.identity_flag, "field 'identityFlag'", TextView.class);
    target.phoneFlag = Utils.findRequiredViewAsType(source, R.id.phone_flag, "field 'phoneFlag'", TextView.class);
    target.emailFlag = Utils.findRequiredViewAsType(source, R.id.email_flag, "field 'emailFlag'", TextView.class);
    target.weixinFlag = Utils.findRequiredViewAsType(source, R.id.weixin_flag, "field 'weixinFlag'", TextView.class);
    target.weiboFlag = Utils.findRequiredViewAsType(source, R.id.weibo_flag, "field 'weiboFlag'", TextView.class);
    target.facebookFlag = Utils.findRequiredViewAsType(source, R.id.facebook_flag, "field 'facebookFlag'", TextView.class);
    target.containerItems = Utils.findRequiredViewAsType(source, R.id.container_items, "field 'containerItems'", LinearLayout.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", TextView.class);
    target.sendMsg = Utils.findRequiredViewAsType(source, R.id.send_msg, "field 'sendMsg'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    target.tabContent0 = Utils.findRequiredViewAsType(source, R.id.tabContent0, "field 'tabContent0'", ScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.focuser = Utils.findRequiredViewAsType(source, R.id.focuser, "field 'focuser'", TextView.class);
    target.follower = Utils.findRequiredViewAsType(source, R.id.follower, "field 'follower'", TextView.class);
    target.mSignContent = Utils.findRequiredViewAsType(source, R.id.sign_content, "field 'mSignContent'", TextView.class);
    target.mSignBtn = Utils.findRequiredViewAsType(source, R.id.sign_btn, "field 'mSignBtn'", TextView.class);
    target.mSignLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'mSignLayout'", LinearLayout.class);
    target.signBtnTag = Utils.findRequiredViewAsType(source, R.id.sign_btn_tag, "field 'signBtnTag'", ImageView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.flInterest = Utils.findRequiredViewAsType(source, R.id.fl_interest, "field 'flInterest'", FrameLayout.class);
    target.listViewGroup = Utils.findRequiredViewAsType(source, R.id.listView_group, "field 'listViewGroup'", ListView.class);
    target.flGroup = Utils.findRequiredViewAsType(source, R.id.fl_group, "field 'flGroup'", FrameLayout.class);
    target.moreOptions = Utils.findRequiredViewAsType(source, R.id.more_options, "field 'moreOptions'", ImageView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.llUserNickName = Utils.findRequiredViewAsType(source, R.id.ll_user_nick_name, "field 'llUserNickName'", LinearLayout.class);
    target.rlSesameCredit = Utils.findRequiredViewAsType(source, R.id.rl_sesame_credit, "field 'rlSesameCredit'", RelativeLayout.class);
  }

  /**
   * Releases the view references so the activity no longer points at its view tree. Annotated
   * CallSuper: a subclass that overrides this must call this version, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the member, so the field nulling below still
    // reaches the activity while the member already reads null. A second call sees null here and
    // throws instead of silently doing nothing.
    UserInfoPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor set. A field added to one
    // list must be added to the other, or it keeps its view after unbind.
    target.backBtn = null;
    target.editInfoBtn = null;
    target.pic = null;
    target.userName = null;
    target.age = null;
    target.constellation = null;
    target.address = null;
    target.perfectTxt = null;
    target.perfectBtn = null;
    target.perfectLayout = null;
    target.mXRecyclerView = null;
    target.mSubletListView = null;
    target.aboutMe = null;
    target.myDiaryImg3 = null;
    target.myDiaryImg2 = null;
    target.myDiaryImg1 = null;
    target.myDiaryLikeCount = null;
    target.containerMyDiaryImages = null;
    target.myDiaryInfo = null;
    target.containerMyDiary = null;
    target.myHomeTitle = null;
    target.myHomeLikeCount = null;
    target.containerMyHomeTitle = null;
    target.myHomeInfo = null;
    target.containerMyHome = null;
    target.createtime = null;
    target.containerCreatetime = null;
    target.school = null;
    target.containerSchool = null;
    target.hobby = null;
    target.containerHobby = null;
    target.numbersFlag = null;
    target.nameFlag = null;
    target.identityFlag = null;
    target.phoneFlag = null;
    target.emailFlag = null;
    target.weixinFlag = null;
    target.weiboFlag = null;
    target.facebookFlag = null;
    target.containerItems = null;
    target.attention = null;
    target.sendMsg = null;
    target.messageLayout = null;
    target.tabContent0 = null;
    target.tabLayout = null;
    target.focuser = null;
    target.follower = null;
    target.mSignContent = null;
    target.mSignBtn = null;
    target.mSignLayout = null;
    target.signBtnTag = null;
    target.tvInterest = null;
    target.flInterest = null;
    target.listViewGroup = null;
    target.flGroup = null;
    target.moreOptions = null;
    target.tvUserNickName = null;
    target.llUserNickName = null;
    target.rlSesameCredit = null;
  }
}
