/*
 * Small centred loading dialog. The constructor applies the dialog style, sets the loading layout
 * and centres the window, so callers only call show and dismiss.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.braredex.uhouzzbuy.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.loading_dialog);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
    }
}
