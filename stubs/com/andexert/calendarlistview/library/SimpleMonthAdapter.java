/*
 * Stand-in for CalendarListview's SimpleMonthAdapter (not served by a registry): one
 * SimpleMonthView per month. A click on a day tells the controller; the first click picks the
 * first day, the next one the last day (and reports the range), the one after starts again.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {
    private final Context context;
    private final DatePickerController controller;
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private final int firstYear;
    private final int firstMonth;

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR);
        firstMonth = now.get(Calendar.MONTH);
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    @Override
    public int getItemCount() {
        int months = (controller.getMaxYear() - firstYear) * 12 + (12 - firstMonth);
        return Math.max(0, months);
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView view = new SimpleMonthView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(view);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        int months = firstMonth + position;
        ((SimpleMonthView) holder.itemView).setMonth(firstYear + months / 12, months % 12, selectedDays, this);
    }

    /** A day was clicked in a month view. */
    void onDayClick(CalendarDay day) {
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        if (selectedDays.getFirst() == null || selectedDays.getLast() != null) {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        } else {
            selectedDays.setLast(day);
            controller.onDateRangeSelected(selectedDays);
        }
        notifyDataSetChanged();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        MonthHolder(SimpleMonthView view) {
            super(view);
        }
    }

    /** A day: year, month (0 for January, as in Calendar) and day of the month. */
    public static class CalendarDay implements Serializable {
        public int year;
        public int month;
        public int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /** The start of this day. */
        public Date getDate() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            return c.getTime();
        }

        boolean sameDay(int y, int m, int d) {
            return year == y && month == m && day == d;
        }
    }

    /** The first and the last day picked. */
    public static class SelectedDays<K> implements Serializable {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
