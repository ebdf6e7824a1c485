/*
 * Binds MainActivity's widgets into its fields and clears them again on unbind. These are the
 * pager, the bottom tab layouts, the unread and tag labels, the recommendation card stack and the
 * bind-account banner. Views are found by id in a source view and cast to their declared types,
 * including MyViewPager and a StackCardsView. A missing or mistyped view stops the binding with an
 * exception. unbind may be called only once per binding, after construction.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stackcardsview.StackCardsView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Searches the whole window decor view, so the layout must already be in place when this runs.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, with no optional bindings, so the layout must provide all
   * twenty ids with matching widget types or binding fails at the first missing one.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.findRoommateTag = Utils.findRequiredViewAsType(source, R.id.find_roommate_tag, "field 'findRoommateTag'", TextView.class);
    target.conversationItemTvUnread = Utils.findRequiredViewAsType(source, R.id.conversation_item_tv_unread, "field 'conversationItemTvUnread'", TextView.class);
    target.myMessageTag = Utils.findRequiredViewAsType(source, R.id.my_message_tag, "field 'myMessageTag'", TextView.class);
    target.llBottomTab = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tab, "field 'llBottomTab'", LinearLayout.class);
    target.rlCloseRecomment = Utils.findRequiredViewAsType(source, R.id.rl_close_recomment, "field 'rlCloseRecomment'", ImageView.class);
    target.llRecommendCard = Utils.findRequiredViewAsType(source, R.id.ll_recommend_card, "field 'llRecommendCard'", FrameLayout.class);
    target.tvBindPhoneEmail = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_email, "field 'tvBindPhoneEmail'", TextView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.ivCloseBindAccount = Utils.findRequiredViewAsType(source, R.id.iv_close_bind_account, "field 'ivCloseBindAccount'", ImageView.class);
    target.rlCloseBindAccount = Utils.findRequiredViewAsType(source, R.id.rl_close_bind_account, "field 'rlCloseBindAccount'", RelativeLayout.class);
    target.llBindAccount = Utils.findRequiredViewAsType(source, R.id.ll_bind_account, "field 'llBindAccount'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", RelativeLayout.class);
    target.cards = Utils.findRequiredViewAsType(source, R.id.cards, "field 'cards'", StackCardsView.class);
    target.tabHomeLayout = Utils.findRequiredViewAsType(source, R.id.tabHomeLayout, "field 'tabHomeLayout'", LinearLayout.class);
    target.tabCustomerLayout = Utils.findRequiredViewAsType(source, R.id.tabCustomerLayout, "field 'tabCustomerLayout'", RelativeLayout.class);
    target.tabRoommateLayout = Utils.findRequiredViewAsType(source, R.id.tabRoommateLayout, "field 'tabRoommateLayout'", RelativeLayout.class);
    target.tabOrderLayout = Utils.findRequiredViewAsType(source, R.id.tabOrderLayout, "field 'tabOrderLayout'", LinearLayout.class);
    target.tabMeLayout = Utils.findRequiredViewAsType(source, R.id.tabMeLayout, "field 'tabMeLayout'", RelativeLayout.class);
    target.tabCustomerTag = Utils.findRequiredViewAsType(source, R.id.tabCustomerTag, "field 'tabCustomerTag'", TextView.class);
  }

  /**
   * Copies the target into a local and clears the field before nulling views, so the check at the
   * top rejects a second call; overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty references are dropped so the activity no longer pins its view tree; activity
    // code that runs after unbind must expect these fields to be null.
    target.viewPager = null;
    target.findRoommateTag = null;
    target.conversationItemTvUnread = null;
    target.myMessageTag = null;
    target.llBottomTab = null;
    target.rlCloseRecomment = null;
    target.llRecommendCard = null;
    target.tvBindPhoneEmail = null;
    target.tvBind = null;
    target.ivCloseBindAccount = null;
    target.rlCloseBindAccount = null;
    target.llBindAccount = null;
    target.contentContainer = null;
    target.cards = null;
    target.tabHomeLayout = null;
    target.tabCustomerLayout = null;
    target.tabRoommateLayout = null;
    target.tabOrderLayout = null;
    target.tabMeLayout = null;
    target.tabCustomerTag = null;
  }
}
