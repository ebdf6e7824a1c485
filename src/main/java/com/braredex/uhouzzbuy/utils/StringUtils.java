package com.braredex.uhouzzbuy.utils;

/**
 * String checks used across the app.
 */
public class StringUtils {

    /** True for null, "" or a string of blanks. */
    public static boolean isKong(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEquals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /** The number in the string, or 0 when it is not a whole number. */
    public static int toInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
