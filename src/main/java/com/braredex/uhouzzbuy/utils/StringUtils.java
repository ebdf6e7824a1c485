package com.braredex.uhouzzbuy.utils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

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
    /** A number, or its text, as an int (0 when it is none). */
    public static int toInt(Object value) {
        return toInt(value == null ? null : String.valueOf(value));
    }

    public static int toInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The number in the string, or defValue when it is not a whole number. */
    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * True for a phone number without its country code: digits only (a leading 0 allowed), 6 to
     * 15 of them, as the numbers of the countries the app serves are. Callers remove spaces first.
     */
    public static boolean isPhone(String str) {
        return str != null && Pattern.matches("\\d{6,15}", str);
    }

    /** True for an e-mail address of the form name@domain.tld. */
    public static boolean isEmail(String str) {
        return str != null
                && Pattern.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}", str);
    }

    /**
     * True for a mainland ID card number: 15 digits, or 17 digits and a check character (0-9 or X)
     * that matches the weighted sum of the 17 digits.
     */
    public static boolean isIdNum(String str) {
        if (str == null) {
            return false;
        }
        if (Pattern.matches("\\d{15}", str)) {
            return true;
        }
        if (!Pattern.matches("\\d{17}[0-9Xx]", str)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (str.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(str.charAt(17)) == checks[sum % 11];
    }

    /**
     * The url with the query parameters params ("a=1&b=2") added: after "?" when the url has no
     * query yet, else after "&".
     */
    public static String editUrl(String url, String params) {
        if (isKong(params)) {
            return url;
        }
        if (url == null) {
            url = "";
        }
        if (url.contains("?")) {
            return url.endsWith("?") || url.endsWith("&") ? url + params : url + "&" + params;
        }
        return url + "?" + params;
    }

    /**
     * The url with the parameters filter added, where filter starts with "&" ("&a=1&b=2"): when
     * the url has no query yet, the first "&" becomes "?".
     */
    public static String editUrl2(String url, String filter) {
        if (isKong(filter)) {
            return url;
        }
        if (url == null) {
            url = "";
        }
        if (!url.contains("?")) {
            return url + "?" + (filter.startsWith("&") ? filter.substring(1) : filter);
        }
        return url.endsWith("?") || url.endsWith("&") ? url + (filter.startsWith("&") ? filter.substring(1) : filter) : url + filter;
    }

    /** GB2312 codes where the pinyin initials a..z start (i, u and v start no syllable). */
    private static final int[] LETTER_START = {45217, 45253, 45761, 46318, 46826, 47010, 47297,
            47614, 48119, 48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446,
            52218, 52698, 52698, 52698, 52980, 53689, 54481, 55290};

    /**
     * The lower-case first letter of a string: its own letter for a Latin letter, the pinyin
     * initial for a common Chinese character (GB2312 level 1), else the first character as it is.
     */
    public static String getFirstLetter(String str) {
        if (isEmpty(str)) {
            return "";
        }
        char c = str.charAt(0);
        if (c < 128) {
            return String.valueOf(Character.toLowerCase(c));
        }
        try {
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length == 2) {
                int code = (b[0] & 0xff) * 256 + (b[1] & 0xff);
                for (int i = 0; i < 26; i++) {
                    if (code >= LETTER_START[i] && code < LETTER_START[i + 1]
                            && LETTER_START[i] != LETTER_START[i + 1]) {
                        return String.valueOf((char) ('a' + i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // GB2312 is there on every Android build
        }
        return String.valueOf(c);
    }
}
