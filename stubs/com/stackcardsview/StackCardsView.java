/*
 * Stand-in for the StackCardsView library (not served by a registry): a container that shows the
 * cards stacked on each other. Only what this project calls.
 */
package com.stackcardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StackCardsView extends FrameLayout {
    public StackCardsView(Context context) {
        super(context);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
