package com.braredex.uhouzzbuy.utils;

import android.content.Context;

import com.braredex.uhouzzbuy.ZZApplication;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Usage statistics: pages shown and the user's actions. They are sent to Google Analytics on the
 * Google channel, the only analytics service this build has.
 */
public class StatisticsManager {

    public static void onEvent(Context context, String eventId) {
        ZZApplication app = ZZApplication.getInstance();
        if (app.isGoogleChannel()) {
            app.getDefaultTracker().send(new HitBuilders.EventBuilder().setCategory("action").setAction(eventId).build());
        }
    }

    /** An action with a label, e.g. which way the user signed in. */
    public static void onEvent(Context context, String eventId, String label) {
        ZZApplication app = ZZApplication.getInstance();
        if (app.isGoogleChannel()) {
            app.getDefaultTracker().send(new HitBuilders.EventBuilder().setCategory("action").setAction(eventId).setLabel(label).build());
        }
    }

    /** An action with its attributes, sent as the event's label. */
    public static void onEvent(Context context, String eventId, java.util.Map<String, String> attributes) {
        onEvent(context, eventId, String.valueOf(attributes));
    }

    public static void onResume(Context context, String pageName) {
        ZZApplication app = ZZApplication.getInstance();
        if (app.isGoogleChannel()) {
            app.getDefaultTracker().setScreenName(pageName);
        }
    }

    public static void onPause(Context context, String pageName) {
        ZZApplication app = ZZApplication.getInstance();
        if (app.isGoogleChannel()) {
            app.getDefaultTracker().setScreenName(null);
        }
    }
}
