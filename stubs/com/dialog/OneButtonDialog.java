/*
 * Stand-in for the OneButtonDialog library (not served by a registry): a booking summary dialog
 * showing a title, a date, a period and a price, with a submit button ("SUBMIT") and an online
 * support button ("CANCEL"). Views are built in code.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dialog.callback.OnDialogClickListener;

public class OneButtonDialog extends Dialog {
    private OnDialogClickListener listener;
    private final TextView[] rows = new TextView[4];
    private final String[] values = new String[4];

    public OneButtonDialog(Context context) {
        super(context);
    }

    public OneButtonDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Title, start date, rent period and total price, shown one per line. */
    public void setData(String title, String date, String period, String price) {
        values[0] = title;
        values[1] = date;
        values[2] = period;
        values[3] = price;
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null) {
                rows[i].setText(values[i]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new TextView(getContext());
            rows[i].setText(values[i]);
            root.addView(rows[i]);
        }
        root.addView(button("Submit", "SUBMIT"));
        root.addView(button("Online support", "CANCEL"));
        setContentView(root);
    }

    private Button button(String text, final String type) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogClick(OneButtonDialog.this, type);
                }
            }
        });
        return b;
    }
}
