/*
 * Stand-in for CalendarListview's DatePickerController (not served by a registry): hears the days
 * picked and gives the last year shown.
 */
package com.andexert.calendarlistview.library;

public interface DatePickerController {
    int getMaxYear();

    void onDayOfMonthSelected(int year, int month, int day);

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
