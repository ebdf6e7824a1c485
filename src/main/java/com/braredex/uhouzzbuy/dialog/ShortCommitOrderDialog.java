/*
 * Builds a centred two-button dialog with a title and body text, and routes queding and quxiao
 * taps to the matching listener methods before closing. Each constructor inflates and wires the
 * whole view, so the buttons and texts exist as soon as the object is built. The second
 * constructor also relabels both buttons. Losing window focus closes the dialog without any
 * callback.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;

public class ShortCommitOrderDialog extends Dialog implements View.OnClickListener {

    private OnClickListener listener;
    private Activity mActivity;
    private TextView txtView;
    private TextView title;
    private TextView text;
    private Button quxiao;
    private Button queding;


    /**
     * content goes to the text view and title to the title view. The button labels come from the
     * layout.
     */
    public ShortCommitOrderDialog(Activity mActivity, String content, String title, OnClickListener listener) {
        super(mActivity, R.style.dialog);
        setContentView(R.layout.commitorder_dialog);
        // Edits the window's attributes object in place to centre the dialog.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        this.mActivity = mActivity;
        this.listener = listener;
        quxiao = (Button) findViewById(R.id.quxiao);
        queding = (Button) findViewById(R.id.queding);
        text = (TextView) findViewById(R.id.text);
        text.setText(content);
        this.title = (TextView) findViewById(R.id.title);
        this.title.setText(title);
        quxiao.setOnClickListener(this);
        queding.setOnClickListener(this);
    }

    /**
     * Same as the four-argument form, but also puts confirmText on queding and cancelText on
     * quxiao.
     */
    public ShortCommitOrderDialog(Activity mActivity, String content, String confirmText, String cancelText, String title, OnClickListener listener) {
        super(mActivity, R.style.dialog);
        setContentView(R.layout.commitorder_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        this.mActivity = mActivity;
        this.listener = listener;
        quxiao = (Button) findViewById(R.id.quxiao);
        queding = (Button) findViewById(R.id.queding);
        text = (TextView) findViewById(R.id.text);
        text.setText(content);
        this.title = (TextView) findViewById(R.id.title);
        this.title.setText(title);
        quxiao.setOnClickListener(this);
        queding.setOnClickListener(this);
        quxiao.setText(cancelText);
        queding.setText(confirmText);
    }

    public interface OnClickListener {
        public void queding();

        public void cancel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss() and without a null check, so the constructor
        // must be given one.
        if (v == queding) {
            listener.queding();
            dismiss();
        } else if (v == quxiao) {
            listener.cancel();
            dismiss();
        }
    }
}
