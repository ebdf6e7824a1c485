package com.braredex.uhouzzbuy.utils;

import android.content.Context;

/**
 * Screen size and dp/px conversion.
 */
public class ScreenUtils {

    /** dp in pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dpToPx(context, dp));
    }

    /** dp in pixels. */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** dp in whole pixels, rounded. */
    public static int dpToPxInt(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /** The screen width in pixels. */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
