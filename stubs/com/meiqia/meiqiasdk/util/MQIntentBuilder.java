/*
 * Stand-in for Meiqia's MQIntentBuilder (the Meiqia SDK is not served by a registry): builds the
 * Intent that opens the given chat screen, carrying the client's details.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {
    public static final String CLIENT_INFO = "clientInfo";

    private final Intent intent;

    public MQIntentBuilder(Context context, Class<?> activityClass) {
        intent = new Intent(context, activityClass);
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
