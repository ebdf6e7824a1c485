package com.braredex.uhouzzbuy.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.braredex.uhouzzbuy.ZZApplication;

import java.util.Stack;

/**
 * Keeps the app's open activities in start order (bottom of the stack first). The stack follows
 * the activities' lifecycle from the moment the manager is first asked for, so the application
 * fetches it once at start-up.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
            }
        });
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager(ZZApplication.getInstance());
        }
        return instance;
    }

    /**
     * The open activities, the first one started at index 0.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
