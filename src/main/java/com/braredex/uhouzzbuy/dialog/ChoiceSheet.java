package com.braredex.uhouzzbuy.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the views the app's small dialogs share: a white column of rows (a title, tappable
 * choices, a cancel row) and places a dialog's window at the bottom or in the middle.
 */
class ChoiceSheet {
    static final int TEXT = Color.rgb(0x33, 0x33, 0x33);
    static final int LINE = Color.rgb(0xe5, 0xe5, 0xe5);

    static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        return column;
    }

    static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A centred row of text, 48dp tall, with a line above it when it isn't the first. */
    static TextView row(LinearLayout column, CharSequence text, int color) {
        Context context = column.getContext();
        if (column.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(LINE);
            column.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setMinHeight(dp(context, 48));
        int pad = dp(context, 12);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Makes the window as wide as the screen and puts it at the bottom. */
    static void atBottom(Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Makes the window 85% of the screen's width, in the middle. */
    static void inMiddle(Window window, Context context) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
