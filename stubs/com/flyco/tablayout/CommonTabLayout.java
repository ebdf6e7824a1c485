/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (not served by a registry): tabs from a list of
 * CustomTabEntity, each with its title and its selected or unselected icon above it.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * These tabs draw no indicator, underline or divider, unlike FlycoTabLayout's CommonTabLayout,
 * which draws an indicator for the current tab.
 */
public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabs = new ArrayList<>(tabEntities);
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.get(i).getTabTitle();
        }
        buildTabs(titles);
    }

    @Override
    void updateIcon(TextView title, int position, boolean selected) {
        if (position < tabs.size()) {
            int icon = selected ? tabs.get(position).getTabSelectedIcon() : tabs.get(position).getTabUnselectedIcon();
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
