/*
 * Scroll view that gives up the touch stream when a drag is more horizontal than vertical, so
 * horizontally scrolling children keep the gesture. The down event resets the running totals, and
 * each move event adds its absolute x and y change. As soon as the total x travel exceeds the
 * total y travel, it declines to intercept; otherwise ScrollView decides.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 这里重写了ScrollView，当x方向的移动距离大于y方向的时候，不拦截事件。
 */

public class VerticalScrollView extends ScrollView {

    /**
     * Totals of absolute travel since the last ACTION_DOWN, plus the previous touch position used
     * to take each move's delta.
     */
    private float xDistance, yDistance, xLast, yLast;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Totals only grow within a gesture: moves of (5,2) then (4,1) give x 9 and y 3,
                // so the scroll view stops intercepting.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                if (xDistance > yDistance) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
