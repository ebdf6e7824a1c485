/*
 * Stand-in for Android-PickerView's OptionsPopupWindow (not served by a registry): a bottom popup
 * with one wheel of options; OK gives the index picked to the listener.
 */
package com.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPopupWindow extends PickerPopup {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public final WheelOptions wheelOptions;
    private OnOptionsSelectListener listener;

    public OptionsPopupWindow(Context context) {
        super(context);
        NumberPicker picker = new NumberPicker(context);
        wheels.addView(picker);
        wheelOptions = new WheelOptions(picker);
    }

    public void setPicker(ArrayList<String> options) {
        wheelOptions.setOptions(options == null ? new ArrayList<String>() : options);
    }

    public void setSelectOptions(int option1) {
        wheelOptions.setCurrent(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onSubmit() {
        if (listener != null) {
            listener.onOptionsSelect(wheelOptions.getCurrent(), 0, 0);
        }
    }
}
