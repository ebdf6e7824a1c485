/*
 * Subclasses the Facebook SDK broadcast receiver with both app-call result callbacks left empty,
 * so successful and failed app calls are both ignored.
 */
package com.braredex.uhouzzbuy.receiver;

import android.os.Bundle;

import com.facebook.FacebookBroadcastReceiver;

public class LoginFacebookBroadcastReceiver extends FacebookBroadcastReceiver {
    @Override
    protected void onSuccessfulAppCall(String appCallId, String action, Bundle extras) {

    }

    @Override
    protected void onFailedAppCall(String appCallId, String action, Bundle extras) {

    }
}
