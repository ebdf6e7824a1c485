/*
 * Stand-in for CalendarListview's DayPickerView (not served by a registry): a vertical list of
 * months, from the current month to December of the controller's last year, in which a first and
 * a last day are picked.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DayPickerView extends RecyclerView {
    private SimpleMonthAdapter adapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setController(DatePickerController controller) {
        adapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(adapter);
    }

    /** The days picked so far (set before showing to preselect them). */
    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return adapter.getSelectedDays();
    }
}
