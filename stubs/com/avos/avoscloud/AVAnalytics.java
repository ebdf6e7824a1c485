// Stand-in for LeanCloud analytics (a remote service that can't be had here): tracking records
// nothing.
package com.avos.avoscloud;

import android.content.Intent;

public class AVAnalytics {
    /** Would report that the app was opened from a push; the stand-in records nothing. */
    public static void trackAppOpened(Intent intent) {
    }
}
