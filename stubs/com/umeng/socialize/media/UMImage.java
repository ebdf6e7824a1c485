/*
 * Stand-in for UMeng's UMImage (UMeng share is not served by a registry): an image to share, from
 * a resource id, a URL, a file, a bitmap or encoded image bytes.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private final Object source;

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, byte[] bytes) {
        this.source = bytes;
    }

    /** The resource id, URL, file, bitmap or bytes given. */
    public Object getSource() {
        return source;
    }
}
