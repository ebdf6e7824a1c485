package com.braredex.uhouzzbuy.utils;

import android.app.Activity;

import com.braredex.uhouzzbuy.ZZApplication;

/**
 * Dialogs opened from the Weex pages.
 */
public class DialogUtils {

    /**
     * The customer service phone dialog; the same one the screens open through ZZApplication.
     */
    public static void showCustomerPhoneDialog(Activity activity) {
        ZZApplication.getInstance().showPhoneDialog(activity);
    }
}
