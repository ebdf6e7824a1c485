package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.bean.Country;

/**
 * The currency picker of a listing: one row per country of ZZApplication.mCountrys ("currency"
 * and "sign"), in that order, so the position told to the listener indexes the caller's lists
 * built from the same countries.
 */
public class PriceSignSelectDialog extends Dialog {
    private final OnClickListener listener;

    public interface OnClickListener {
        void OnClick(int position);
    }

    public PriceSignSelectDialog(Activity activity, OnClickListener listener) {
        super(activity, R.style.dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = ChoiceSheet.column(getContext());
        int position = 0;
        for (Country country : ZZApplication.getInstance().mCountrys) {
            final int p = position++;
            ChoiceSheet.row(column, country.currency + country.sign, ChoiceSheet.TEXT)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (listener != null) {
                                listener.OnClick(p);
                            }
                        }
                    });
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(column);
        setContentView(scroll);
        ChoiceSheet.atBottom(getWindow());
    }
}
