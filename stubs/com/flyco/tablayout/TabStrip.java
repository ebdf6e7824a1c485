/*
 * Part of the FlycoTabLayout stand-in (not served by a registry): a row of tabs, one TextView each
 * with a hidden message badge, that selects a tab when clicked and tells the listener (a click on
 * the current tab is a reselect).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStrip extends LinearLayout {
    /**
     * The text colours here are fixed, while FlycoTabLayout takes them from its tl_textSelectColor
     * and tl_textUnselectColor attributes.
     */
    static final int SELECTED_COLOR = Color.parseColor("#FF4081");
    static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private OnTabSelectListener listener;
    private int currentTab;

    /**
     * The attrs reach only LinearLayout, so tab attributes set in XML are ignored, unlike
     * FlycoTabLayout, which reads its tl_ attributes there.
     */
    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the tabs by these titles. */
    void buildTabs(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            FrameLayout cell = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            cell.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // Nothing in this stub shows the badge, since it has no showMsg, while
            // FlycoTabLayout's showMsg makes it visible with a count.
            TextView badge = new TextView(getContext());
            badge.setVisibility(GONE);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            cell.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            final int position = i;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    TextView titleView(int position) {
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        currentTab = position;
        updateTabs();
        onTabChanged(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Hides the message badge of a tab. */
    public void hideMsg(int position) {
        if (position >= 0 && position < getChildCount()) {
            ((FrameLayout) getChildAt(position)).getChildAt(1).setVisibility(GONE);
        }
    }

    void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = titleView(i);
            boolean selected = i == currentTab;
            t.setSelected(selected);
            t.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            updateIcon(t, i, selected);
        }
    }

    void updateIcon(TextView title, int position, boolean selected) {
    }

    /** Called after the current tab changed. */
    void onTabChanged(int position) {
    }
}
