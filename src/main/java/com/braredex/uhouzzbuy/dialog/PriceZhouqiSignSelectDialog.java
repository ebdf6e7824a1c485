/*
 * Shows a three-item picker dialog and reports which TextView was tapped as an integer code. The
 * listener is kept from construction and the items are wired in onCreate. A tap closes the dialog
 * before the code is delivered, and losing window focus closes it with no callback.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;

public class PriceZhouqiSignSelectDialog extends Dialog implements View.OnClickListener {
    private OnClickListener lister;
    private Activity mActivity;
    TextView item0, item1, item2;

    /**
     * Receives 0, 1 or 2 for item0, item1 or item2. It is called after dismiss(), so the dialog is
     * already closing.
     */
    public interface OnClickListener {
        public void OnClick(int code);
    }

    public PriceZhouqiSignSelectDialog(Activity mActivity, OnClickListener lister) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.lister = lister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_zhouqi_sign_select_dialog);
        item0 = (TextView) findViewById(R.id.item0);
        item1 = (TextView) findViewById(R.id.item1);
        item2 = (TextView) findViewById(R.id.item2);
        item0.setOnClickListener(this);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreate. With a null listener
        // the tap only closes the dialog.
        if (v == item0) {
            dismiss();
            if (lister != null) {
                lister.OnClick(0);
            }
        } else if (v == item1) {
            dismiss();
            if (lister != null) {
                lister.OnClick(1);
            }
        } else if (v == item2) {
            dismiss();
            if (lister != null) {
                lister.OnClick(2);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }
}
