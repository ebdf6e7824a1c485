package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;

/**
 * The avatars of the people who liked a diary; the same cells as a nest's ZanImageAdapter.
 */
public class ZanDiaryImageAdapter extends ZanImageAdapter {

    public ZanDiaryImageAdapter(Activity activity) {
        super(activity);
    }
}
