/*
 * Pairs an Activity with a ShareItemResult for whichever subscriber handles it.
 */
package com.braredex.uhouzzbuy.events;

import android.app.Activity;

import com.braredex.uhouzzbuy.model.ShareItemResult;

public class CreatePosterEvent implements IEvent{
    public Activity activity;
    public ShareItemResult shareItemResult;
}
