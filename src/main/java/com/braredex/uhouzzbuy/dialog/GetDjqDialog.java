/*
 * Builds a centred voucher-code dialog from ChoiceSheet rows: a title row, a single-line text
 * field, an OK row in the app's main colour and a cancel row. The constructor only keeps the
 * strings and listener, and the views are made in onCreate. Each button dismisses the dialog first
 * and only then calls the listener, which may be null.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;

/**
 * Asks for a voucher code: a title, a text field and the buttons OK (queding with the code typed,
 * spaces trimmed) and cancel (with the given label). Both close the dialog.
 */
public class GetDjqDialog extends Dialog {
    /**
     * Null becomes an empty title row in onCreate, so the row is still drawn.
     */
    private final String titleText;
    /**
     * Null falls back to the views_cancel string.
     */
    private final String cancelText;
    private final OnClickListener listener;

    public interface OnClickListener {
        void queding(String coupon);

        void cancel();
    }

    public GetDjqDialog(Activity activity, String title, String cancelText, OnClickListener listener) {
        super(activity, R.style.dialog);
        this.titleText = title;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = ChoiceSheet.column(getContext());
        ChoiceSheet.row(column, titleText == null ? "" : titleText, ChoiceSheet.TEXT);
        final EditText input = new EditText(getContext());
        input.setSingleLine(true);
        input.setHint(R.string.voucher_code_hint);
        int pad = ChoiceSheet.dp(getContext(), 16);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputParams.setMargins(pad, 0, pad, pad / 2);
        // The field is added straight to the column rather than through ChoiceSheet.row, so it has
        // no divider above it. Because it counts as a child, the OK row after it does get one.
        // With pad at 16dp and density 2, the side margins are 32px and the bottom margin is 16px.
        column.addView(input, inputParams);
        TextView ok = ChoiceSheet.row(column, getContext().getString(R.string.views_ok),
                getContext().getResources().getColor(R.color.main_color));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // The text is trimmed before it is passed on, so typing " AB12 " delivers
                    // "AB12", and an empty or all-space field delivers an empty string.
                    listener.queding(input.getText().toString().trim());
                }
            }
        });
        ChoiceSheet.row(column, cancelText == null ? getContext().getString(R.string.views_cancel) : cancelText,
                ChoiceSheet.TEXT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        setContentView(column);
        ChoiceSheet.inMiddle(getWindow(), getContext());
    }
}
