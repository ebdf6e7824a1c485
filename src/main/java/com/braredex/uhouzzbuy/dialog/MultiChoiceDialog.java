/*
 * Shows caller-given strings as rows of a bottom sheet built by ChoiceSheet, with a cancel row at
 * the end. Tapping any row dismisses the sheet, but only the choice rows reach the listener, so a
 * cancel is seen only as the dialog closing.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.braredex.uhouzzbuy.R;

/**
 * A sheet of the given choices and a cancel row; a tapped choice is told to the listener by its
 * position in the array, and the sheet closes.
 */
public class MultiChoiceDialog extends Dialog {
    private final String[] items;
    private final OnClickListener listener;

    public interface OnClickListener {
        void onclick(int position);
    }

    public MultiChoiceDialog(Activity activity, String[] items, OnClickListener listener) {
        super(activity, R.style.dialog);
        // A null array is replaced by an empty one, so onCreate shows just the cancel row instead
        // of failing on items.length.
        this.items = items == null ? new String[0] : items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = ChoiceSheet.column(getContext());
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each click listener keeps its own index: with items
            // {"Rent", "Buy"}, tapping Buy calls onclick(1).
            final int position = i;
            ChoiceSheet.row(column, items[i], ChoiceSheet.TEXT).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onclick(position);
                    }
                }
            });
        }
        ChoiceSheet.row(column, getContext().getString(R.string.views_cancel), ChoiceSheet.TEXT)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        setContentView(column);
        ChoiceSheet.atBottom(getWindow());
    }
}
