/*
 * Builds a centred payment-password dialog from ChoiceSheet rows, with a PasswordInputView between
 * the title and a cancel row. No button sends the entry; the input's OnCompleteListener does. Both
 * that listener and the cancel row dismiss the dialog first and then call the listener, which may
 * be null.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.PasswordInputView;

/**
 * Asks for the six-digit payment password: when the last digit is typed the dialog closes and
 * queding gets the password; the cancel row closes it and calls cancel.
 */
public class PasswordDialog extends Dialog {
    private final OnClickListener listener;

    public interface OnClickListener {
        void queding(String password);

        void cancel();
    }

    public PasswordDialog(Activity activity, OnClickListener listener) {
        super(activity, R.style.dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = ChoiceSheet.column(getContext());
        ChoiceSheet.row(column, getContext().getString(R.string.pay_password_title), ChoiceSheet.TEXT);
        final PasswordInputView input = new PasswordInputView(getContext());
        // Asks for a numeric keyboard and marks the field as a password.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        int pad = ChoiceSheet.dp(getContext(), 16);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ChoiceSheet.dp(getContext(), 48));
        // The field is 48dp tall. With pad at 16dp and density 3, it gets 48px side margins, 24px
        // above and 48px below.
        inputParams.setMargins(pad, pad / 2, pad, pad);
        column.addView(input, inputParams);
        input.setOnCompleteListener(new PasswordInputView.OnCompleteListener() {
            @Override
            public void onComplete() {
                dismiss();
                if (listener != null) {
                    // The text is passed on as typed, without trimming.
                    listener.queding(input.getText().toString());
                }
            }
        });
        TextView cancel = ChoiceSheet.row(column, getContext().getString(R.string.views_cancel), ChoiceSheet.TEXT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the back key goes through Dialog's own cancel and not this row, so
                // listener.cancel is not called in that case.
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
