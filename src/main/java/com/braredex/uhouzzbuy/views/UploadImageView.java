package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The picture of an image being uploaded on the "me" page.
 */
public class UploadImageView extends AppCompatImageView {

    public UploadImageView(Context context) {
        super(context);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
