/*
 * Relays every scroll position change of a HorizontalScrollView to one optional
 * ScrollViewListener. It passes itself with the new and old offsets. The platform calls
 * onScrollChanged, and this class only forwards that call.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells a ScrollViewListener each time it scrolls.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * Holds at most one listener; setting another replaces it, and null stops the calls.
     */
    private ScrollViewListener scrollViewListener;

    /** Told the new and old scroll position on each scroll. */
    public interface ScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so its own scroll handling is done before the listener sees
        // the new offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
