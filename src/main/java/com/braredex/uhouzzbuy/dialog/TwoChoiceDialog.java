/*
 * Two-button choice dialog. onCreate binds btn1 and btn2 with ButterKnife and replaces the
 * layout's texts when both custom labels are given. A tap calls test1 or test2 and then dismisses.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.R;

public class TwoChoiceDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    OnClickListener listener;
    String str1 = "";
    String str2 = "";
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;

    public interface OnClickListener {
        public void test1();

        public void test2();
    }

    /**
     * Leaves str1 and str2 empty, so the layout's own button texts are kept.
     */
    public TwoChoiceDialog(Activity mActivity, OnClickListener listener) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.listener = listener;
    }

    public TwoChoiceDialog(Activity mActivity, OnClickListener listener, String str1, String str2) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.listener = listener;
        this.str1 = str1;
        this.str2 = str2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_select_dialog);
        ButterKnife.bind(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        // Labels are applied only as a pair: with str1 "Yes" and str2 "", neither button is
        // relabelled.
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            btn1.setText(str1);
            btn2.setText(str2);
        }
    }

    @Override
    public void onClick(View v) {
        // A listener is required. It is called before the dialog is dismissed.
        if (v == btn1) {
            listener.test1();
            dismiss();
        } else if (v == btn2) {
            listener.test2();
            dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
