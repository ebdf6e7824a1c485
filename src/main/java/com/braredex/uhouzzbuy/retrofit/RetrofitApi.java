/*
 * Holds process-wide Retrofit service proxies that share one OkHttpClient, built once when the
 * class loads from the application singleton's context, cookie store and URL rewriting.
 * Application interceptors run in the order added: URL rewrite, logging, headers, cache control,
 * so the log shows the rewritten address but not the headers added after it. Responses go to a 50
 * MiB (52,428,800-byte) disk cache under the "uhouzzbuy" cache folder. The cache interceptor is
 * registered twice: as a network interceptor it rewrites headers before a response is stored, and
 * as an application interceptor it forces cache reads while offline.
 */
package com.braredex.uhouzzbuy.retrofit;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.braredex.uhouzzbuy.ZZApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * httpClient is created when the class loads, so ZZApplication's instance must exist before
 * RetrofitApi is first touched.
 */
public class RetrofitApi {

    /**
     * 超时时间（单位 秒）
     */
    private static final long TIMEOUT = 30;

    /**
     * 上传图片存储空间
     */
    public static RentApiService rentApiService;
    /**
     * Same base address and client as rentApiService, set by the same constructor.
     */
    public static DisRentApiService disrentApiService;

    /** The rent API service, made on first use. */
    public static RentApiService getInstance() {
        // Only rentApiService is tested; disrentApiService is filled as a side effect, so it stays
        // null until getInstance or new RetrofitApi() has run once.
        if (rentApiService == null) {
            new RetrofitApi();
        }
        return rentApiService;
    }

    public RetrofitApi() {
        rentApiService = new Retrofit.Builder()
                .baseUrl("https://api.rental-service.example/v6.8/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(RentApiService.class);
        disrentApiService = new Retrofit.Builder()
                .baseUrl("https://api.rental-service.example/v6.8/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(DisRentApiService.class);
    }


    /**
     * OkHttpClient 拦截器
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(
                    ZZApplication.getInstance().getApplicationContext())))
            // With the API_BASE setting every request, whole @Url addresses included, goes to that server.
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(ZZApplication.getInstance().rewriteUrl(chain.request().url().toString())).build()))
            .addInterceptor(InterceptorUtil.LogInterceptor())
            .addInterceptor(InterceptorUtil.HeaderInterceptor())
            .cache(new Cache(new File(ZZApplication.mInstance.getApplicationContext().getCacheDir(), "uhouzzbuy"), 50 * 1024 * 1024))
            .addInterceptor(InterceptorUtil.HttpCacheInterceptor())
            .addNetworkInterceptor(InterceptorUtil.HttpCacheInterceptor())
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .build();

}
