/*
 * Stand-in for RxErrorHandler's error listener (not served by a registry): told about each error
 * that an ErrorHandleSubscriber receives.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
