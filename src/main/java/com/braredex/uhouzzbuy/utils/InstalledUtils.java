package com.braredex.uhouzzbuy.utils;

import android.content.Context;

/**
 * Whether apps the app hands over to are installed.
 */
public class InstalledUtils {

    /** Whether WeChat (com.tencent.mm) is installed. */
    public static boolean isWeChatAppInstalled(Context context) {
        return Utility.isAvilible(context, "com.tencent.mm");
    }
}
