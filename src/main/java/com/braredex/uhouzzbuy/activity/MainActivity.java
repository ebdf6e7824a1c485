/*
 * Hosts the app's four bottom tabs over a pager whose swiping is turned off, so only tab clicks
 * and an incoming "currentposition" extra change the page. Tab clicks go through onClick, which
 * moves the pager and calls switchTabChoosed to mark the matching tab; the Customer and Mine tabs
 * check the login state first and open the weex login page when logged out. A login-success event
 * is forwarded to the weex instance as a global "loginSuccess" callback, and the back key needs
 * two presses within two seconds to finish.
 */
package com.braredex.uhouzzbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapter.MyFragmentAdapter;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.event.LoginSuccessEvent;
import com.braredex.uhouzzbuy.fragment.CustomerFragment;
import com.braredex.uhouzzbuy.fragment.EstateFragment;
import com.braredex.uhouzzbuy.fragment.HomeFragment;
import com.braredex.uhouzzbuy.fragment.MineFragment;
import com.braredex.uhouzzbuy.views.MyViewPager;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static, so it is shared by every instance; true means a first back press happened within the
     * last two seconds.
     */
    private static Boolean isQuit = false;
    private MyFragmentAdapter fragmentAdapter;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.tabHomeLayout)
    LinearLayout tabHomeLayout;
    @BindView(R.id.tabBuyLayout)
    LinearLayout tabBuyLayout;
    @BindView(R.id.tabCustomer)
    LinearLayout tabCustomer;
    @BindView(R.id.tabMine)
    LinearLayout tabMine;
    private List<Fragment> list = new ArrayList<>();
    private HomeFragment fragmentHome;
    private EstateFragment fragmentEstate;
    private CustomerFragment fragmentCustomer;
    private MineFragment fragmentMine;
    private int currentposition = 0;//默认或者传递过来的值
    /**
     * Used only to clear isQuit two seconds after a first back press.
     */
    private Timer timer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        timer.cancel();
        // A cancelled timer never clears the shared back-press window, so clear it here.
        isQuit = false;
        super.onDestroy();
    }

    @Override
    public void initView() {
        initViewPager();
    }

    /**
     * 跳转到哪个页面
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without the extra the page stays as it is; with it, e.g. 3, the pager jumps to the Mine
        // page without animation and with no login check. The tab is marked explicitly because
        // onPageSelected does not fire when the requested page is already current.
        if (intent.hasExtra("currentposition")) {
            currentposition = intent.getIntExtra("currentposition", 0);
            viewPager.setCurrentItem(currentposition, false);
            switchTabChoosed(currentposition);
        }
    }

    private void initViewPager() {

        tabBuyLayout.setOnClickListener(this);
        tabCustomer.setOnClickListener(this);
        tabHomeLayout.setOnClickListener(this);
        tabMine.setOnClickListener(this);

        fragmentHome = new HomeFragment();
        fragmentEstate = new EstateFragment();
        fragmentCustomer = new CustomerFragment();
        fragmentMine = new MineFragment();
        // Adding order fixes the page indices 0 home, 1 estate, 2 customer, 3 mine, which
        // switchTabChoosed, onClick and the "currentposition" extra all rely on.
        list.add(fragmentHome);
        list.add(fragmentEstate);
        list.add(fragmentCustomer);
        list.add(fragmentMine);

        // With swiping off, the login check that onClick makes for the Mine page cannot be
        // bypassed by dragging.
        viewPager.setPagingEnabled(false);
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(fragmentAdapter);
        //预加载所有页面
        viewPager.setOffscreenPageLimit(list.size());
        //设置当前显示哪一页
        switchTabChoosed(currentposition);
        viewPager.setCurrentItem(currentposition);
        // Attached last, so the initial setCurrentItem never reaches it; the switchTabChoosed call
        // above is what marks the first tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchTabChoosed(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * 改变底部选项卡文字颜色
     * @param i
     */
    public void switchTabChoosed(int i) {
        // Exactly one tab is selected for i in 0..3, e.g. 2 selects only the customer tab; any
        // other value clears all four.
        tabHomeLayout.setSelected(i == 0);
        tabBuyLayout.setSelected(i == 1);
        tabCustomer.setSelected(i == 2);
        tabMine.setSelected(i == 3);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if(view == tabHomeLayout) {
            viewPager.setCurrentItem(0, false);
            switchTabChoosed(0);
        } else if(view == tabBuyLayout) {
            viewPager.setCurrentItem(1, false);
            switchTabChoosed(1);
        } else if(view == tabCustomer) {
            // When logged in, this tab opens the online support page instead of moving the pager,
            // so page 2 is reached only through the "currentposition" extra.
            if (mApp.isLogin()) {
                mApp.onlineSupportURL(this);
            } else {
                toLoginView();
            }
        } else if(view == tabMine) {
            // Logged-out users get the login page, and the pager stays where it was.
            if(!mApp.isLogin()) {
                toLoginView();
            } else {
                viewPager.setCurrentItem(3, false);
                switchTabChoosed(3);
            }
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Other event types are ignored; the callback carries an empty map.
        if (event instanceof LoginSuccessEvent) {
            HashMap<String, Object> map = new HashMap<>();
            mApp.wxsdkInstance.fireGlobalEventCallback("loginSuccess", map);
        }

    }

    /**
     * 跳转到登录界面
     */
    private void toLoginView() {
        WXPageActivity.openPage(this, "registeOrLogin", new HashMap<String, Object>());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The first press arms the window and schedules its reset on the timer thread
                // after 2000 ms; a second press before then finishes the activity.
                if (!isQuit) {
                    isQuit = true;
                    Toast.makeText(getBaseContext(), getString(R.string.press_another_exit), Toast.LENGTH_LONG).show();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            isQuit = false;
                        }
                    };
                    timer.schedule(task, 2000);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        // Returns false for every key, including back, so the event is reported as not consumed.
        return false;
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_main;
    }

    @Override
    public String getTitleString() {
        return null;
    }
}
