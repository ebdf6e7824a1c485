package com.braredex.uhouzzbuy;

/**
 * Build-wide constants: the language of this build and the keys of the third-party services.
 */
public class MyConstants {
    /** True for the Chinese build; this build is the English one. */
    public static boolean isZh = false;
    /** Language sent to the server and used for the app's resources. */
    public static String mLanguage = isZh ? "zh" : "en";
}
