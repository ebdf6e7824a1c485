/*
 * Builds the withdrawal payment-password dialog, centred on screen, from ChoiceSheet rows: the
 * title, the amount when one is given, a PasswordInputView and a cancel row. Completing the input
 * dismisses the dialog and hands the typed text to queding. The cancel row dismisses it and calls
 * cancel. Both skip the listener when it is null.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.PasswordInputView;

/**
 * The payment password dialog of a withdrawal: as PasswordDialog, with the amount shown under the
 * title.
 */
public class PasswordDialog2 extends Dialog {
    private final OnClickListener listener;
    private final String amount;

    public interface OnClickListener {
        void queding(String password);

        void cancel();
    }

    /**
     * The amount comes last, after the listener. It is only shown as text and never parsed, and
     * null leaves out the amount row.
     */
    public PasswordDialog2(Activity activity, OnClickListener listener, String amount) {
        super(activity, R.style.dialog);
        this.listener = listener;
        this.amount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = ChoiceSheet.column(getContext());
        ChoiceSheet.row(column, getContext().getString(R.string.pay_password_title), ChoiceSheet.TEXT);
        if (amount != null) {
            // The amount string is the only format argument passed to withdraw_amount_format.
            ChoiceSheet.row(column, getContext().getString(R.string.withdraw_amount_format, amount), ChoiceSheet.TEXT);
        }
        final PasswordInputView input = new PasswordInputView(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        int pad = ChoiceSheet.dp(getContext(), 16);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ChoiceSheet.dp(getContext(), 48));
        inputParams.setMargins(pad, pad / 2, pad, pad);
        // The field is added directly, so it has no divider above it, but the cancel row after it
        // gets one from ChoiceSheet.row.
        column.addView(input, inputParams);
        input.setOnCompleteListener(new PasswordInputView.OnCompleteListener() {
            @Override
            public void onComplete() {
                dismiss();
                if (listener != null) {
                    listener.queding(input.getText().toString());
                }
            }
        });
        ChoiceSheet.row(column, getContext().getString(R.string.views_cancel), ChoiceSheet.TEXT)
                .setOnClickListener(new View.OnClickListener() {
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
