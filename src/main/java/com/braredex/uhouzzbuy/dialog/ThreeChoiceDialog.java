/*
 * Three-button choice dialog. The constructor stores a label for each button. onCreate binds btn1
 * to btn3 with ButterKnife, sets the labels and routes each tap to test1, test2 or test3 before
 * dismissing.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.R;

public class ThreeChoiceDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    OnClickListener listener;
    /**
     * The labels start as empty strings, but the only constructor always overwrites them with the
     * values passed in.
     */
    String str1 = "";
    String str2 = "";
    String str3 = "";
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;

    public interface OnClickListener {
        public void test1();

        public void test2();

        public void test3();
    }

    public ThreeChoiceDialog(Activity mActivity, OnClickListener listener, String str1, String str2, String str3) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.listener = listener;
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_choice_dialog);
        // Fills btn1 to btn3. They stay null until this binding runs after setContentView.
        ButterKnife.bind(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn1.setText(str1);
        btn2.setText(str2);
        btn3.setText(str3);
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
        } else if (v == btn3) {
            listener.test3();
            dismiss();
        }
    }

    /**
     * Left empty, so unlike the other dialogs here, losing window focus does not close this one.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
