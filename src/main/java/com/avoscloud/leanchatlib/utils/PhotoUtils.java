package com.avoscloud.leanchatlib.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Showing chat pictures.
 */
public class PhotoUtils {
    /** Shows the local file at path when it is there, else the picture at url. */
    public static void displayImageCacheElseNetwork(ImageView imageView, String path, String url) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(imageView.getContext()).load(new File(path)).into(imageView);
        } else if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }
}
