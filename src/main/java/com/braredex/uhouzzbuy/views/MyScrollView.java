package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its StopCall when it starts moving (stopSlide(true)) and when it has come
 * to rest again (stopSlide(false)), so a page can hide a bar while the content moves.
 */
public class MyScrollView extends ScrollView {
    /** How long the scroll position must stay the same to count as stopped, in milliseconds. */
    private static final int STOP_DELAY = 100;

    private StopCall callback;
    private boolean moving = false;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            moving = false;
            if (callback != null) {
                callback.stopSlide(false);
            }
        }
    };

    /** Told when the scrolling starts and stops. */
    public interface StopCall {
        void stopSlide(boolean canMove);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(StopCall callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!moving) {
            moving = true;
            if (callback != null) {
                callback.stopSlide(true);
            }
        }
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }
}
