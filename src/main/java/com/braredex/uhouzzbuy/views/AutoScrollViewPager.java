/*
 * Turns the banner's pages from a main-thread Handler by posting one Runnable that posts itself
 * again while auto-scrolling is on. startAutoScroll and stopAutoScroll switch the flag and the
 * pending post, touch pauses and resumes through the same two calls, and leaving and rejoining the
 * window drops and restarts the post without changing the flag.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that turns to the next page every interval (the banner pagers). Touching it pauses
 * the turning until the finger is lifted; after the last page it goes back to the first.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 3000;
    private boolean isAutoScroll = false;
    private boolean stoppedByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A new interval takes effect from the next post onwards, because each run reads the field
     * again when it posts itself.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Time between two pages in milliseconds. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing any pending post first means calling start twice still turns one page per
        // interval, not two.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or a single page there is nothing to turn to, but the task keeps posting
        // itself while the flag is on.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            // The jump back from the last page to the first is made without the slide animation.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            stoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
            stoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending post is removed here and isAutoScroll keeps its value, so
        // onAttachedToWindow can start the scrolling again.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            startAutoScroll();
        }
    }
}
