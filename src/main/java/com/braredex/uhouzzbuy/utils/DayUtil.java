package com.braredex.uhouzzbuy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Compares calendar days.
 */
public class DayUtil {

    /** -1 when day1 is before day2, 0 on the same day, 1 when day1 is after day2. */
    public static int compare_date(Date day1, Date day2) {
        long d1 = dayStart(day1);
        long d2 = dayStart(day2);
        return d1 < d2 ? -1 : d1 == d2 ? 0 : 1;
    }

    /**
     * Compares the day date ("yyyy-MM-dd") with today: 1 when it is after today, 0 for today, -1
     * when it is before today or can't be read.
     */
    public static int compare_date(String date) {
        try {
            Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return compare_date(day, new Date());
        } catch (ParseException e) {
            return -1;
        }
    }

    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
