/*
 * Part of the Android-PickerView stand-in (not served by a registry): the option wheel of an
 * OptionsPopupWindow, a NumberPicker over the option texts.
 */
package com.pickerview;

import android.widget.NumberPicker;

import java.util.List;

public class WheelOptions {
    final NumberPicker picker;
    private int visibleItems = 5;

    WheelOptions(NumberPicker picker) {
        this.picker = picker;
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
    }

    /** How many options the wheel should show at once (kept; the wheel shows three). */
    public void setVisibleItems(int count) {
        this.visibleItems = count;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    void setOptions(List<String> options) {
        String[] values = options.isEmpty() ? new String[]{""} : options.toArray(new String[0]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    void setCurrent(int index) {
        if (index >= picker.getMinValue() && index <= picker.getMaxValue()) {
            picker.setValue(index);
        }
    }

    int getCurrent() {
        return picker.getValue();
    }
}
