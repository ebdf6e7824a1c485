/*
 * Shows a three-tab screen where a CommonTabLayout strip and a ViewPager of fragments from
 * MyFindRoommateTypePagerAdapter stay in step. initView builds the tab entities from a list of
 * labels and gives the same list to the adapter. It then wires a listener on each side: picking a
 * tab logs a statistics event and scrolls the pager, and swiping the pager selects the matching
 * tab. The other lifecycle hooks that BaseActivity requires are left empty.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.MyFindRoommateTypePagerAdapter;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.model.bean.TabEntity;
import com.braredex.uhouzzbuy.utils.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class DisMyFindRoommateActivity extends BaseActivity {

    @BindView(R.id.group_type_tabs)
    CommonTabLayout groupTypeTabs;
    @BindView(R.id.group_type_pager)
    ViewPager groupTypePager;

    private MyFindRoommateTypePagerAdapter pagerAdapter;

    /**
     * Icon ids are read by tab index when the entities are built, so each array needs at least as
     * many entries as there are labels. With four entries and three labels, the last entry is
     * never read.
     */
    private int[] mIconUnselectIds = {
            R.drawable.icon_launcher, R.drawable.icon_launcher, R.drawable.icon_launcher, R.drawable.icon_launcher};
    private int[] mIconSelectIds = {
            R.drawable.icon_launcher, R.drawable.icon_launcher, R.drawable.icon_launcher, R.drawable.icon_launcher};

    /**
     * Filled in initView; a second call to initView would append another three entities to this
     * same list.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoudId() {
        return R.layout.activity_dis_my_findroommate;
    }

    @Override
    public String getTitleString() {
        return "我的找室友";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // One label list feeds both the tab strip and the pager adapter, so tab index i and page
        // index i refer to the same label.
        List<String> list = new ArrayList<>();
        list.add("我的发布");
        list.add("我的关注");
        list.add("我的粉丝");
        for (int index = 0; index < list.size(); index++) {
            // TabEntity takes the selected icon before the unselected one; both arrays hold the
            // same drawable here.
            mTabEntities.add(new TabEntity(list.get(index), mIconSelectIds[index], mIconUnselectIds[index]));
        }
        groupTypeTabs.setTabData(mTabEntities);
        groupTypeTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0 to 2 each report their own event name; any other position skips
                // logging but still moves the pager.
                if (position == 0) {
                    StatisticsManager.onEvent(mActivity, "roommates_group_find_city");
                } else if (position == 1) {
                    StatisticsManager.onEvent(mActivity, "roommates_group_find_school");
                } else if (position == 2) {
                    StatisticsManager.onEvent(mActivity, "roommates_group_find_apartment");
                }
                // Passing true makes the pager animate to the page instead of jumping.
                groupTypePager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        pagerAdapter = new MyFindRoommateTypePagerAdapter(getSupportFragmentManager(), list);
        groupTypePager.setAdapter(pagerAdapter);
        // Keeps every page except the current one alive off screen. If mList holds the three
        // labels, the limit is 2, so no page fragment is destroyed while switching among the tabs.
        groupTypePager.setOffscreenPageLimit(pagerAdapter.mList.size() - 1);
        groupTypePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                groupTypeTabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page, then clears any message badge shown on the first tab.
        groupTypePager.setCurrentItem(0);
        groupTypeTabs.hideMsg(0);
    }

    @Override
    public void onEventMainThread(IEvent iEvent) {

    }

    @Override
    public void firstRequest(int retryCount) {

    }
}
