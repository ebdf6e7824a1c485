package com.avoscloud.leanchatlib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the chat keeps the files it makes.
 */
public class PathUtils {
    /** A new file path for a camera picture, named by the current time. */
    public static String getPicturePathByCurrentTime(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
