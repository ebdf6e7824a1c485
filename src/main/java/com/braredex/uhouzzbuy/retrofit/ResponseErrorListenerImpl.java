package com.braredex.uhouzzbuy.retrofit;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import retrofit2.HttpException;

/**
 * What the Retrofit requests do when they fail: tell the user in a word (no network, timed out,
 * server error) and log the cause.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
        LogUtils.e(t);
        if (t instanceof UnknownHostException) {
            ToastUtils.showShort(context.getString(R.string.app_error_no_network));
        } else if (t instanceof SocketTimeoutException) {
            ToastUtils.showShort(context.getString(R.string.app_error_timeout));
        } else if (t instanceof HttpException) {
            ToastUtils.showShort(context.getString(R.string.app_error_server, ((HttpException) t).code()));
        } else {
            ToastUtils.showShort(context.getString(R.string.app_error_unknown));
        }
    }
}
