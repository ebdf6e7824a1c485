package com.braredex.uhouzzbuy.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the screen behind a popup (alpha 0.5) and brings it back (alpha 1).
 */
public class BackgroudAlph {

    /** Sets the window's alpha, 0.0 (clear) to 1.0 (normal). */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
