package com.braredex.uhouzzbuy.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks on other apps of the device.
 */
public class Utility {

    /** Whether the app with the package name packageName is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
