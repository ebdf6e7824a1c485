/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (not served by a registry): tabs with the given
 * titles, kept in step with a ViewPager (a tab click shows its page; a page change selects its
 * tab).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabStrip {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        this.viewPager = vp;
        buildTabs(titles);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != getCurrentTab()) {
                    SlidingTabLayout.super.setCurrentTab(position);
                }
            }
        });
        super.setCurrentTab(vp.getCurrentItem());
    }

    @Override
    void onTabChanged(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }
}
