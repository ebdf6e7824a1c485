package com.braredex.uhouzzbuy;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: one instance for the whole program. It holds the start-up flags that
 * SplashActivity computes, the Volley request queue and the image loader's display options.
 */
public class ZZApplication extends Application {
    public static ZZApplication mInstance;
    public static DisplayImageOptions options_ad;

    /** Distribution channel of this build; "google" turns on Google Analytics. */
    public String channelName = "";
    public boolean isFirstUseApp;
    public boolean isUpdateApp;
    public boolean isNeedToGuide;

    private RequestQueue mRequestQueue;
    private Tracker mTracker;

    public static ZZApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Utils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        options_ad = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.gray_background)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    public boolean isGoogleChannel() {
        return "google".equals(channelName);
    }

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return mTracker;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /** Cancels the queued requests tagged with the given tag. */
    public void cancelRequestQueue(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
