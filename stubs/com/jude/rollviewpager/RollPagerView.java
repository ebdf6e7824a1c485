/*
 * Stand-in for RollViewPager's RollPagerView (not served by a registry): a ViewPager with a hint
 * view (page dots) at the bottom, kept on the current page.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private HintView hintView;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        initHint();
    }

    public void setHintView(HintView hint) {
        if (hintView instanceof View) {
            removeView((View) hintView);
        }
        hintView = hint;
        if (hint instanceof View) {
            addView((View) hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
        }
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        if (hintView instanceof View) {
            ((View) hintView).setPadding(left, top, right, bottom);
        }
    }

    private void initHint() {
        if (hintView != null && viewPager.getAdapter() != null) {
            hintView.initView(viewPager.getAdapter().getCount(), Gravity.CENTER);
            hintView.setCurrent(viewPager.getCurrentItem());
        }
    }
}
