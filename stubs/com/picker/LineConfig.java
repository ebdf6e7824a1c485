/*
 * Stand-in for AndroidPicker's LineConfig (not served by a registry): the colour and opacity of
 * the lines around the selected item.
 */
package com.picker;

import android.graphics.Color;

public class LineConfig {
    private int color = Color.GRAY;
    private int alpha = 255;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** 0 (clear) to 255 (opaque). */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }
}
