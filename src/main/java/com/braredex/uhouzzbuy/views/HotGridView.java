package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView of the popular choices that shows all its items at full height inside a scrolling page.
 */
public class HotGridView extends GridView {

    public HotGridView(Context context) {
        super(context);
    }

    public HotGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Measured with all its rows, so that the scrolling page around it scrolls them. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
