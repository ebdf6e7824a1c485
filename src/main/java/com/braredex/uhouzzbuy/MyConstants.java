package com.braredex.uhouzzbuy;

/**
 * Build-wide constants: the language of this build and the keys of the third-party services.
 * The project holds no keys of its own: the WeChat keys stay empty, and the Weex pages' addresses
 * are placeholders on a host that can't be reached here.
 */
public class MyConstants {
    /** True for the Chinese build; this build is the English one. */
    public static boolean isZh = false;
    /** Language sent to the server and used for the app's resources. */
    public static String mLanguage = isZh ? "zh" : "en";

    /** WeChat open-platform app id (none in this build). */
    public static final String wxAppKey = "";
    /** WeChat open-platform app secret (none in this build). */
    public static final String wxAppSecret = "";
    /** User name of the WeChat mini program that shares open (none in this build). */
    public static final String wxAppletsUsername = "";

    /** Weex pages of the tabs: home, estate, personal centre, and sign-in / register. */
    public static final String INDEX_JS_URL = "https://weex.app.example/dist/js/index.js";
    public static final String HOME_JS_URL = "https://weex.app.example/dist/js/home.js";
    public static final String SHPERSONALCENTER_JS_URL = "https://weex.app.example/dist/js/personalCenter.js";
    public static final String REGISTEORLOGIN_JS_URL = "https://weex.app.example/dist/js/registeOrLogin.js";
}
