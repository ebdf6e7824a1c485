/*
 * Stand-in for AndroidPicker's SinglePicker (not served by a registry): a dialog at the bottom of
 * the screen with a top bar (cancel, title, submit) over one wheel of items; submit gives the
 * index and item picked to the listener. The wheel is a NumberPicker: the colours and sizes that
 * it can take are applied, the other look settings are kept only.
 */
package com.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class SinglePicker<T> {
    private final Activity activity;
    private final T[] items;
    private OnItemPickListener<T> listener;
    private int selectedIndex;
    private boolean canLoop = true;
    private int topBackgroundColor = Color.WHITE;
    private int backgroundColor = Color.WHITE;
    private int topHeightDp = 40;
    private int topLineColor = Color.LTGRAY;
    private int topLineHeightPx = 1;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int titleTextSize = 16;
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize = 16;
    private int submitTextColor = Color.BLACK;
    private int submitTextSize = 16;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.GRAY;
    private int textSize = 16;
    private boolean wheelModeEnable;
    private LineConfig lineConfig;
    private boolean lineVisible;
    private float weightWidth;
    private int itemWidth;
    private int offset;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setTopBackgroundColor(int color) {
        this.topBackgroundColor = color;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setTopHeight(int dp) {
        this.topHeightDp = dp;
    }

    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    public void setTopLineHeight(int px) {
        this.topLineHeightPx = px;
    }

    public void setTitleText(CharSequence text) {
        this.titleText = text;
    }

    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
    }

    public void setTitleTextSize(int sp) {
        this.titleTextSize = sp;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        this.cancelTextSize = sp;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        this.submitTextSize = sp;
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
    }

    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    public void setWheelModeEnable(boolean enable) {
        this.wheelModeEnable = enable;
    }

    public void setLineConfig(LineConfig config) {
        this.lineConfig = config;
    }

    public void setLineVisible(boolean visible) {
        this.lineVisible = visible;
    }

    public void setWeightWidth(float weight) {
        this.weightWidth = weight;
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = text(android.R.string.cancel, cancelTextColor, cancelTextSize);
        TextView title = text(0, titleTextColor, titleTextSize);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(android.R.string.ok, submitTextColor, submitTextSize);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (topHeightDp * density)));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeightPx));

        final NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] labels = new String[Math.max(1, items.length)];
        labels[0] = "";
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(canLoop);
        wheel.setValue(Math.max(0, Math.min(labels.length - 1, selectedIndex)));
        // The NumberPicker takes a single text colour, so selectedTextColor colours every item and
        // unSelectedTextColor is never used, whereas the library's wheel draws the centred item
        // and the other items in their own colours.
        wheel.setTextColor(selectedTextColor);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                activity.getResources().getDisplayMetrics()));
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(wheel, wheelParams);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int index = wheel.getValue();
                if (listener != null && index < items.length) {
                    listener.onItemPicked(index, items[index]);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView text(int resId, int color, int sp) {
        TextView t = new TextView(activity);
        if (resId != 0) {
            t.setText(resId);
        }
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        t.setPadding(pad, 0, pad, 0);
        t.setGravity(Gravity.CENTER);
        return t;
    }
}
