package com.braredex.uhouzzbuy.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * The name of a day of the week.
 */
public class WeekUtil {

    /** The day's name of the week in the device's language, e.g. "Monday". */
    public static String getWeekString(Calendar calendar) {
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }
}
