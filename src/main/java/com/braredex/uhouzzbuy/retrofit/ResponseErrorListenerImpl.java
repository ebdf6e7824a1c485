package com.braredex.uhouzzbuy.retrofit;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import retrofit2.HttpException;

/**
 * What the app does with an error of a Retrofit request: logs it and tells the user that the
 * request failed (no connection, or the server's HTTP error).
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        LogUtils.e(t);
        if (t instanceof HttpException) {
            ToastUtils.showShort("Request failed (" + ((HttpException) t).code() + ")");
        } else if (t instanceof IOException) {
            ToastUtils.showShort("Network error, please try again");
        }
    }
}
