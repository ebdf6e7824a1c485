/*
 * Two-button confirmation dialog whose views ButterKnife binds in onCreate. Tapping tvCancle calls
 * test1 and tapping tvConfirm calls test2, each before the dialog is dismissed.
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

public class SetNotificationDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    OnClickListener listener;

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * test1 is tied to the cancel view and test2 to the confirm view.
     */
    public interface OnClickListener {
        public void test1();

        public void test2();
    }

    public SetNotificationDialog(Activity mActivity, OnClickListener listener) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.listener = listener;
    }

    /**
     * 设置
     * 取消
     */
    @Override
    public void onClick(View v) {
        // The listener is invoked without a null check, so the constructor must be given one.
        if (v == tvCancle) {
            listener.test1();
            dismiss();
        } else if (v == tvConfirm) {
            listener.test2();
            dismiss();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_system_notification);
        // Must run after setContentView so tvCancle and tvConfirm can be found in the window. Both
        // stay null until this call.
        ButterKnife.bind(this);
        tvCancle.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }
}
