/*
 * Stand-in for TalkingData's ad-tracking SDK (not served by a registry): an analytics service that
 * is not rebuilt. The calls are accepted and only logged, so the project's code runs.
 */
package com.tendcloud.appcpa;

import android.util.Log;

public class TalkingDataAppCpa {
    private static final String TAG = "TalkingDataAppCpa";

    public static void onLogin(String accountId) {
        Log.d(TAG, "onLogin " + accountId);
    }

    public static void onRegister(String accountId) {
        Log.d(TAG, "onRegister " + accountId);
    }
}
