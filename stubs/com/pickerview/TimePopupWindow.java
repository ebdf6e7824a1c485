/*
 * Stand-in for Android-PickerView's TimePopupWindow (not served by a registry): a bottom popup
 * with year, month and day wheels, years limited by setRange; OK gives the date picked to the
 * listener.
 */
package com.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePopupWindow extends PickerPopup {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private OnTimeSelectListener listener;

    /**
     * The type is ignored and the year, month and day wheels are always built, whereas the
     * library's TimePopupWindow builds the wheels named by the type it is given.
     */
    public TimePopupWindow(Context context, Type type) {
        super(context);
        year = wheel(context, 1900, 2100);
        month = wheel(context, 1, 12);
        day = wheel(context, 1, 31);
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
    }

    private NumberPicker wheel(Context context, int min, int max) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setMinValue(min);
        p.setMaxValue(max);
        wheels.addView(p);
        return p;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The first and last years offered. */
    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        updateDays();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the popup with the wheels on this date (kept within the year range). */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        year.setValue(Math.max(year.getMinValue(), Math.min(year.getMaxValue(), c.get(Calendar.YEAR))));
        month.setValue(c.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(Math.min(day.getMaxValue(), c.get(Calendar.DAY_OF_MONTH)));
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    void onSubmit() {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, day.getValue());
            listener.onTimeSelect(c.getTime());
        }
    }
}
