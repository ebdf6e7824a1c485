/*
 * Static factories for the OkHttp interceptors that the Retrofit client chains: a filtered logger,
 * a header stamper and a cache controller. Each call returns a fresh interceptor with no shared
 * state, and the last two read the application singleton, so it must exist before any request
 * runs.
 */
package com.braredex.uhouzzbuy.retrofit;

import android.text.TextUtils;

import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.utils.AESCrypt;
import com.braredex.uhouzzbuy.utils.NetUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：请求拦截器统一处理
 */

public class InterceptorUtil {

    /**
     * 日志拦截器
     *
     * @return
     */
    public static HttpLoggingInterceptor LogInterceptor() {
        // At BODY level every header and body line reaches log(), but only three kinds are
        // printed: status lines starting with "<-- 200 OK", single lines wrapped in braces
        // (one-line JSON bodies) and the closing "<-- END HTTP" line; other status codes, headers
        // and multi-line bodies are dropped.
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            private StringBuilder mMessage = new StringBuilder();

            @Override
            public void log(String message) {
                if (message.startsWith("<-- 200 OK")) {
                    LogUtils.v(message);
                }
                /* 响应协议 */
                if (message.startsWith("{") && message.endsWith("}")) {
                    LogUtils.v("返回日志：" + message);
                }
                //<--  END HTTP (28-byte body)
                if (message.startsWith("<-- END HTTP")) {
                    LogUtils.v(message);
                }
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * 请求头拦截器
     * @return
     */
    public static Interceptor HeaderInterceptor(){
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                try {
                    // If signing or the login check throws, the exception is only printed and the
                    // request still proceeds without the headers not yet added. The timestamp is
                    // whole seconds, so 12345678 ms becomes "12345".
                    builder.addHeader("X-Client-Signature",
                            new AESCrypt().encrypt(
                                    AESCrypt.getHeadString(ZZApplication.getInstance())).trim())
                            .addHeader("X-Request-Timestamp", System.currentTimeMillis() / 1000 + "")
                            .addHeader("X-Client-Appid", "12");
                    // The token header is sent only while logged in, taken from mLogin.dis_token.
                    if (ZZApplication.getInstance().isLogin()) {
                        builder.addHeader("X-Client-Authorization", ZZApplication.getInstance().mLogin.dis_token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return chain.proceed(builder.build());
            }
        };
    }

    /**
     * 缓存
     * @return
     */
    public static Interceptor HttpCacheInterceptor(){
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Read before the offline rewrite below, so the online branch copies the caller's
                // own Cache-Control rather than FORCE_CACHE; an empty string means the request set
                // none.
                String cacheControl = request.cacheControl().toString();
                if (!NetUtil.isNetworkConnected(ZZApplication.mInstance.getApplicationContext())) {  //没有网络的时候强制读缓存
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }

                Response response = chain.proceed(request);
                // Connectivity is checked again after the call, so a connection lost during the
                // request takes the offline branch.
                if (NetUtil.isNetworkConnected(ZZApplication.mInstance.getApplicationContext())) {
                    if (!TextUtils.isEmpty(cacheControl)) {  //沿用请求上的缓存配置
                        return response.newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", cacheControl)
                                .build();
                    } else {
                        return response.newBuilder().build();
                    }
                } else {    //当网络不可以的时候
                    // max-stale=2419200 seconds is 28 days (28 × 86400), so cached replies up to
                    // four weeks old stay usable offline.
                    return response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                            .build();
                }
            }
        };
    }

}
