package com.braredex.uhouzzbuy.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Facts about the device and the app that requests and web pages are told.
 */
public class DeviceUtil {

    /** The name of the device's language in English, e.g. "English" or "Chinese". */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getDisplayLanguage(Locale.ENGLISH);
    }

    /** The screen's width and height in pixels. */
    public static int[] getScreensize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** The app's version name, or "" when the package can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's model, e.g. "Pixel 7". */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** The Android version, e.g. "Android 14". */
    public static String getOsVersion(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }
}
