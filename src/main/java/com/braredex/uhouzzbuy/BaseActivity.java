package com.braredex.uhouzzbuy;

import com.avoscloud.leanchatlib.activity.AvBaseActivity;

/**
 * Base of the app's screens. leanchatlib's AvBaseActivity already holds the whole template (shared
 * fields, title bar, loading dialog, first request, loading/error/blank views), so this only gives
 * it the name the screens extend.
 */
public abstract class BaseActivity extends AvBaseActivity {
    /** This screen, typed as the app's screens see it (set before the template's setup runs). */
    public BaseActivity mActivity;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
    }
}
