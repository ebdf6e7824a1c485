package com.braredex.uhouzzbuy;

import com.avoscloud.leanchatlib.activity.AvBaseActivity;

/**
 * Base of the app's screens. leanchatlib's AvBaseActivity already holds the whole template (shared
 * fields, title bar, loading dialog, first request, loading/error/blank views), so this only gives
 * it the name the screens extend.
 */
public abstract class BaseActivity extends AvBaseActivity {
}
