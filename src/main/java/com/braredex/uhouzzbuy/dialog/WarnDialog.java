/*
 * Shows a message with one confirm button in warn_dialog. Depending on the constructor, it may
 * also have custom button text, a tap callback and a dismiss listener. Constructors only store
 * values, and onCreate applies the text, label and dismiss listener. A tap dismisses first and
 * then calls the listener if one was given. Losing window focus also dismisses, with no callback.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;

public class WarnDialog extends Dialog implements View.OnClickListener {
    private OnClickListener lister;
    private Activity mActivity;
    private String txt;
    private TextView txtView;
    private TextView queding;
    private String confirm;
    private DialogInterface.OnDismissListener onDismissListener;

    public interface OnClickListener {
        public void OnClick();

    }

    public WarnDialog(Activity mActivity, String txt, OnClickListener lister) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.txt = txt;
        this.lister = lister;
    }

    /**
     * The only constructor that calls setCancelable(false), so back presses and outside touches do
     * not close this variant. Losing focus still dismisses it.
     */
    public WarnDialog(Activity mActivity, String txt, OnClickListener lister, DialogInterface.OnDismissListener onDismissListener) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.txt = txt;
        this.lister = lister;
        this.onDismissListener = onDismissListener;
        setCancelable(false);
    }


    public WarnDialog(Activity mActivity, String txt, String confirm, OnClickListener lister) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.txt = txt;
        this.confirm = confirm;
        this.lister = lister;
    }

    public WarnDialog(Activity mActivity, String txt, String confirm, OnClickListener lister, DialogInterface.OnDismissListener onDismissListener) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.txt = txt;
        this.confirm = confirm;
        this.lister = lister;
        this.onDismissListener = onDismissListener;
    }

    /**
     * No listener is stored, so the button only closes the dialog and keeps the layout's label.
     */
    public WarnDialog(Activity mActivity, String txt) {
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
        // A null confirm keeps the button text from the layout.
        if (confirm != null) {
            queding.setText(confirm);
        }
        queding.setOnClickListener(this);


        // Registered in onCreate, so it takes effect once the dialog is first shown. A null value
        // leaves any listener set elsewhere in place.
        if (onDismissListener != null)
            setOnDismissListener(onDismissListener);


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
        if (!hasFocus) {
            dismiss();
        }
    }

}
