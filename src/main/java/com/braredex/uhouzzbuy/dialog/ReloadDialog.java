/*
 * Shows a message in the warn_dialog layout with a single button relabelled from
 * R.string.search_again, and reports a tap through an optional callback. The message is stored at
 * construction and applied in onCreate. A tap dismisses first, then notifies.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;

public class ReloadDialog extends Dialog implements View.OnClickListener {
    private OnClickListener lister;
    private Activity mActivity;
    private String txt;
    private TextView txtView;
    private TextView queding;

    public interface OnClickListener {
        public void OnClick();

    }

    public ReloadDialog(Activity mActivity, String txt, OnClickListener lister) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.lister = lister;
        this.txt = txt;
    }

    /**
     * Leaves lister null, so the button only closes the dialog.
     */
    public ReloadDialog(Activity mActivity, String txt) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.txt = txt;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warn_dialog);
        queding = (TextView) findViewById(R.id.queding);
        txtView = (TextView) findViewById(R.id.txt);
        txtView.setVisibility(View.VISIBLE);
        txtView.setText(txt);
        // Replaces whatever label the layout gives the button.
        queding.setText(R.string.search_again);
        queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == queding) {
            dismiss();
            if (lister != null) {
                lister.OnClick();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any loss of window focus closes the dialog without calling the listener.
        if (!hasFocus) {
            dismiss();
        }
    }

}
