package com.braredex.uhouzzbuy.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class FileManager {

    /** A new file for a photo from the camera, under the app's external (or internal) files. */
    public static File getImgFile(Context context) {
        File base = context.getExternalFilesDir("images");
        if (base == null) {
            base = new File(context.getFilesDir(), "images");
        }
        if (!base.exists()) {
            base.mkdirs();
        }
        return new File(base, "img_" + System.currentTimeMillis() + ".jpg");
    }
}
