/*
 * Builds the report reasons as a bottom sheet of ChoiceSheet rows, one for each string id in a
 * fixed array, and the array index of the tapped row is the position the listener gets. Every row,
 * cancel included, dismisses the sheet before the listener runs.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.braredex.uhouzzbuy.R;

/**
 * The report sheet: four reasons (positions 0 to 3, sent as reporting flags 1 to 4) and a cancel
 * row (position 4). The tapped row is told to the listener and the sheet closes.
 */
public class JuBaoDialog extends Dialog {
    private final OnClickListener listener;

    public interface OnClickListener {
        void OnClick(int position);
    }

    public JuBaoDialog(Activity activity, OnClickListener listener) {
        super(activity, R.style.dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = ChoiceSheet.column(getContext());
        // The order of this array fixes the positions: jubao_reason_1 is 0 and views_cancel is 4,
        // so the listener also receives 4 on cancel and has to tell it apart from a reason.
        int[] texts = {R.string.jubao_reason_1, R.string.jubao_reason_2, R.string.jubao_reason_3,
                R.string.jubao_reason_4, R.string.views_cancel};
        for (int i = 0; i < texts.length; i++) {
            final int position = i;
            ChoiceSheet.row(column, getContext().getString(texts[i]), ChoiceSheet.TEXT)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (listener != null) {
                                listener.OnClick(position);
                            }
                        }
                    });
        }
        setContentView(column);
        ChoiceSheet.atBottom(getWindow());
    }
}
