// Stand-in for the LeanCloud SDK entry point (the service can't be had here): it only keeps the
// application context that the app's push receiver reads.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    /** The application context given to initialize; null until then. */
    public static Context applicationContext;

    /** Keeps the application context. The app id and key name the remote service and are not used. */
    public static void initialize(Context context, String appId, String appKey) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
