package com.braredex.uhouzzbuy.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * A post's time as people say it, relative to now ("5 minutes ago", "3 hours ago", "Yesterday"),
 * and as a date once it is a week old, in the device's language.
 */
public class RelativeDateFormat {

    public static String format(Date date, Context context) {
        long time = date.getTime();
        long now = System.currentTimeMillis();
        if (now - time >= DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.formatDateTime(context, time,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
        }
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
