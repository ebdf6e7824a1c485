/*
 * Stand-in for the OneButtonDialog library's click callback (not served by a registry).
 */
package com.dialog.callback;

import android.app.Dialog;

public interface OnDialogClickListener {
    /** type is "SUBMIT" for the submit button and "CANCEL" for the other one. */
    void onDialogClick(Dialog dialog, String type);
}
