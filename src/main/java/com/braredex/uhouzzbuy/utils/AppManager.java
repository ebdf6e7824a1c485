/*
 * Keeps one shared stack of live activities, fed by the activity lifecycle. The single instance
 * adds each activity when it is created and removes it when it is destroyed, so the stack holds
 * only activities not yet destroyed. The other callbacks do nothing.
 */
package com.braredex.uhouzzbuy.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * The app's open screens, oldest first (the bottom of the task is element 0). It follows the
 * activities' lifecycle once the application has registered it:
 * registerActivityLifecycleCallbacks(AppManager.getAppManager()).
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Created when the class loads, so every caller of getAppManager shares this one instance.
     */
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * Returns the live stack itself, not a copy, so a caller that changes it changes what the
     * manager tracks.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // add pushes onto the top, so the newest activity is the last element.
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the first equal element. Nothing happens for an activity never added, such as
        // one created before registration.
        activityStack.remove(activity);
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
}
