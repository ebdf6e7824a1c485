package com.braredex.uhouzzbuy.utils;

import android.app.Activity;
import android.content.Context;

import com.braredex.uhouzzbuy.ZZApplication;

/**
 * Dialogs that the Weex pages ask for. The customer service phone dialog is the application's
 * (ZZApplication.showPhoneDialog).
 */
public class DialogUtils {

    public static void showCustomerPhoneDialog(Context context) {
        ZZApplication.getInstance().showPhoneDialog((Activity) context);
    }
}
