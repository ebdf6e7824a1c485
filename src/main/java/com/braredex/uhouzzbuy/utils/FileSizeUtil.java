package com.braredex.uhouzzbuy.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The size of a file or folder as people read it ("1.5MB").
 */
public class FileSizeUtil {

    /** The size of file, or of all the files under it for a folder, as "0B", "12.3KB", "1.5MB", ... */
    public static String getAutoFileOrFilesSize(File file) {
        return formatSize(sizeOf(file));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1073741824) {
            return df.format(size / 1048576d) + "MB";
        }
        return df.format(size / 1073741824d) + "GB";
    }
}
