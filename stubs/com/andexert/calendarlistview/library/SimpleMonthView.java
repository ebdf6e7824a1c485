/*
 * Stand-in for CalendarListview's SimpleMonthView (not served by a registry): a month's title and
 * its days in weeks of seven. Days before today cannot be picked; the first and last days picked
 * are marked and labelled with fromText and returnText.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Unlike the library's SimpleMonthView, which is a View that draws the month on a canvas, this
 * stub lays each month out as 42 TextViews in six rows.
 */
public class SimpleMonthView extends LinearLayout {
    /** The label under the first day picked. */
    public static String fromText;
    /** The label under the last day picked. */
    public static String returnText;

    private static final int SELECTED_COLOR = Color.parseColor("#FF6F00");
    private static final int DISABLED_COLOR = Color.parseColor("#BBBBBB");

    private final TextView title;
    private final TextView[] cells = new TextView[42];

    public SimpleMonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        addView(title);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, pad, 0, pad);
                cells[row * 7 + col] = cell;
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(week);
        }
    }

    void setMonth(final int year, final int month, SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected,
                  final SimpleMonthAdapter adapter) {
        title.setText(String.format(Locale.US, "%04d-%02d", year, month + 1));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        int todayKey = key(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        SimpleMonthAdapter.CalendarDay first = selected.getFirst();
        SimpleMonthAdapter.CalendarDay last = selected.getLast();
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            final int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setOnClickListener(null);
                cell.setClickable(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            boolean isFirst = first != null && first.sameDay(year, month, day);
            boolean isLast = last != null && last.sameDay(year, month, day);
            String label = isFirst && fromText != null ? "\n" + fromText : isLast && returnText != null ? "\n" + returnText : "";
            cell.setText(day + label);
            cell.setBackgroundColor(isFirst || isLast ? SELECTED_COLOR : Color.TRANSPARENT);
            if (key(year, month, day) < todayKey) {
                cell.setTextColor(DISABLED_COLOR);
                cell.setOnClickListener(null);
                cell.setClickable(false);
            } else {
                cell.setTextColor(isFirst || isLast ? Color.WHITE : Color.BLACK);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.onDayClick(new SimpleMonthAdapter.CalendarDay(year, month, day));
                    }
                });
            }
        }
        for (int row = 0; row < 6; row++) {
            // A week that starts after the month's last day is hidden.
            getChildAt(row + 1).setVisibility(row * 7 - offset + 1 > days ? GONE : VISIBLE);
        }
    }

    private static int key(int year, int month, int day) {
        return (year * 12 + month) * 32 + day;
    }
}
