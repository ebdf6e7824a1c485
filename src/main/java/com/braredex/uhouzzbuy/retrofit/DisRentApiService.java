package com.braredex.uhouzzbuy.retrofit;

import com.braredex.uhouzzbuy.model.bean.Data;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The Retrofit service that RetrofitApi.disrentApiService calls: the Weex error log.
 */
public interface DisRentApiService {

    //记录 weex 渲染错误
    @FormUrlEncoded
    @POST(value = "api/weex/recordError")
    Observable<Data> recordWeexError(@FieldMap Map<String, String> hashMap);
}
