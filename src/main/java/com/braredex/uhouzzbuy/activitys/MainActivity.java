package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapter.MyFragmentAdapter;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.events.CloseBindCountEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.LogoutEvent;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.fragments.HomeFragmentPage;
import com.braredex.uhouzzbuy.fragments.MeFragmentPage;
import com.braredex.uhouzzbuy.fragments.MyOrderListFragment;
import com.braredex.uhouzzbuy.fragments.RoommateFragmentPage;
import com.braredex.uhouzzbuy.views.MyViewPager;
import com.stackcardsview.StackCardsView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rent app's main screen: five bottom tabs (home, customer service, roommate, order, me) over
 * a pager that only the tabs move, their badges, the bind phone/email bar and the recommended
 * roommate cards. It receives the deep-link and notification extras from SplashActivity and
 * GuideActivity.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static final int TAB_HOME = 0, TAB_CUSTOMER = 1, TAB_ROOMMATE = 2, TAB_ORDER = 3, TAB_ME = 4;
    /** Static, so the back-press window is shared; a second back within 2000 ms leaves the app. */
    private static boolean isQuit = false;

    @BindView(R.id.viewPager) MyViewPager viewPager;
    @BindView(R.id.find_roommate_tag) TextView findRoommateTag;
    @BindView(R.id.conversation_item_tv_unread) TextView conversationItemTvUnread;
    @BindView(R.id.my_message_tag) TextView myMessageTag;
    @BindView(R.id.ll_bottom_tab) LinearLayout llBottomTab;
    @BindView(R.id.rl_close_recomment) ImageView rlCloseRecomment;
    @BindView(R.id.ll_recommend_card) FrameLayout llRecommendCard;
    @BindView(R.id.tv_bind_phone_email) TextView tvBindPhoneEmail;
    @BindView(R.id.tv_bind) TextView tvBind;
    @BindView(R.id.iv_close_bind_account) ImageView ivCloseBindAccount;
    @BindView(R.id.rl_close_bind_account) RelativeLayout rlCloseBindAccount;
    @BindView(R.id.ll_bind_account) LinearLayout llBindAccount;
    @BindView(R.id.content_container) RelativeLayout contentContainer;
    @BindView(R.id.cards) StackCardsView cards;
    @BindView(R.id.tabHomeLayout) LinearLayout tabHomeLayout;
    @BindView(R.id.tabCustomerLayout) RelativeLayout tabCustomerLayout;
    @BindView(R.id.tabRoommateLayout) RelativeLayout tabRoommateLayout;
    @BindView(R.id.tabOrderLayout) LinearLayout tabOrderLayout;
    @BindView(R.id.tabMeLayout) RelativeLayout tabMeLayout;
    @BindView(R.id.tabCustomerTag) TextView tabCustomerTag;

    /** Tab index of each page in the pager, in page order. */
    private final List<Integer> pageTabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private int currentTab = TAB_HOME;

    /** Deep-link and notification extras, "" when absent. */
    String cust_id = "", diary_id = "", nest_id = "", houseType = "", schoolId = "", hid = "";
    String source_flag = "", custRoommateId = "", action = "", view_cust_id = "", username = "";
    String profileimgurl = "", orderId = "", userId = "", actionType = "", actionTypeID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_main;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        cust_id = extra(intent, "cust_id");
        diary_id = extra(intent, "diary_id");
        nest_id = extra(intent, "nest_id");
        houseType = extra(intent, "houseType");
        schoolId = extra(intent, "schoolId");
        hid = extra(intent, "hid");
        source_flag = extra(intent, "source_flag");
        custRoommateId = extra(intent, "custRoommateId");
        action = extra(intent, "action");
        view_cust_id = extra(intent, "view_cust_id");
        username = extra(intent, "username");
        profileimgurl = extra(intent, "profileimgurl");
        orderId = extra(intent, "orderId");
        userId = extra(intent, "userId");
        actionType = extra(intent, "actionType");
        actionTypeID = extra(intent, "actionTypeID");
        mApp.locate();
    }

    private static String extra(Intent intent, String key) {
        String value = intent == null ? null : intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    public void initView() {
        tabHomeLayout.setOnClickListener(this);
        tabCustomerLayout.setOnClickListener(this);
        tabRoommateLayout.setOnClickListener(this);
        tabOrderLayout.setOnClickListener(this);
        tabMeLayout.setOnClickListener(this);
        rlCloseBindAccount.setOnClickListener(this);
        rlCloseRecomment.setOnClickListener(this);
        tvBind.setOnClickListener(this);
        gone(findRoommateTag, conversationItemTvUnread, myMessageTag, tabCustomerTag, llBindAccount, llRecommendCard);
        showBindBar();

        // The customer service tab has no page: it opens CustomWelActivity.
        addPage(TAB_HOME, new HomeFragmentPage());
        addPage(TAB_ROOMMATE, RoommateFragmentPage.newInstance());
        addPage(TAB_ORDER, new MyOrderListFragment());
        addPage(TAB_ME, new MeFragmentPage());
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchTabChoosed(pageTabs.get(position));
            }
        });
        showTab(getIntent().getIntExtra("currentposition", TAB_HOME));
    }

    private void addPage(int tab, Fragment fragment) {
        pageTabs.add(tab);
        fragments.add(fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("currentposition")) {
            showTab(intent.getIntExtra("currentposition", TAB_HOME));
        }
    }

    /** Shows the tab's page, when the tab has one, and marks the tab as chosen. */
    public void showTab(int tab) {
        int page = pageTabs.indexOf(tab);
        if (page >= 0) {
            viewPager.setCurrentItem(page, false);
        }
        switchTabChoosed(tab);
    }

    /** Exactly one tab is selected for 0 to 4. */
    public void switchTabChoosed(int tab) {
        currentTab = tab;
        tabHomeLayout.setSelected(tab == TAB_HOME);
        tabCustomerLayout.setSelected(tab == TAB_CUSTOMER);
        tabRoommateLayout.setSelected(tab == TAB_ROOMMATE);
        tabOrderLayout.setSelected(tab == TAB_ORDER);
        tabMeLayout.setSelected(tab == TAB_ME);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onClick(View v) {
        if (v == tabHomeLayout) {
            showTab(TAB_HOME);
        } else if (v == tabCustomerLayout) {
            startActivity(new Intent(this, CustomWelActivity.class));
        } else if (v == tabRoommateLayout) {
            showTab(TAB_ROOMMATE);
        } else if (v == tabOrderLayout) {
            // The orders are the user's own: signed out, the tab opens sign-in.
            if (mApp.isLogin()) {
                showTab(TAB_ORDER);
            } else {
                mApp.toLoginView(this);
            }
        } else if (v == tabMeLayout) {
            showTab(TAB_ME);
        } else if (v == tvBind) {
            startActivity(new Intent(this, AccountSecurityActivity.class));
        } else if (v == rlCloseBindAccount) {
            gone(llBindAccount);
        } else if (v == rlCloseRecomment) {
            gone(llRecommendCard);
        }
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // The bind phone/email screens post this once an account is bound.
        if (event instanceof CloseBindCountEvent) {
            gone(llBindAccount);
        } else if (event instanceof RoommateFragmentPage.OthersNewsEvent && mApp.isLogin()) {
            // The Me tab's badge counts what the Me page's message badge counts.
            int unread = mApp.order_unread + mApp.goodRoom_unread + mApp.notification_unread;
            for (TRoom room : GreenDaoUtil.getCachedRooms()) {
                unread += room.getUnreadCount();
            }
            myMessageTag.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            myMessageTag.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else if (event instanceof RefreshUserInfoEvent || event instanceof LogoutEvent) {
            showBindBar();
        }
    }

    /** The bind bar asks a signed-in user with neither a bound phone nor a confirmed email to bind one. */
    private void showBindBar() {
        UserInfo user = mApp.isLogin() ? mApp.getUserInfo() : null;
        boolean unbound = user != null && !"1".equals(user.phonenumberconfirmed) && !"1".equals(user.emailconfirmed);
        llBindAccount.setVisibility(unbound ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isQuit) {
                isQuit = true;
                Toast.makeText(getBaseContext(), getString(R.string.press_another_exit), Toast.LENGTH_LONG).show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                }, 2000);
            } else {
                isQuit = false;
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
