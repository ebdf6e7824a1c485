/*
 * Stand-in for the UnionPay payment plugin (not served by a registry): a billing service that is
 * not rebuilt. No payment is ever made: startPay answers "cancel" (unpaid) to the calling
 * activity's onActivityResult, with the "pay_result" extra the plugin uses, on the main thread.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    /** The request code the plugin answers with. */
    public static final int REQUEST_CODE = 10;
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Log.d("UPPayAssistEx", "startPay tn=" + orderInfo + " mode=" + mode + ": no payment plugin, unpaid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", "cancel");
                deliver(activity, data);
            }
        });
        return PLUGIN_VALID;
    }

    private static void deliver(Activity activity, Intent data) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                Log.w("UPPayAssistEx", "could not answer the activity", e);
                return;
            }
        }
    }
}
