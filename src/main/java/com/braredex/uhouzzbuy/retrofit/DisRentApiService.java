package com.braredex.uhouzzbuy.retrofit;

import com.braredex.uhouzzbuy.model.bean.Data;
import com.braredex.uhouzzbuy.model.bean.UpdateCertification;
import com.braredex.uhouzzbuy.model.bean.UpdateHeadPic;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The Retrofit service that RetrofitApi.disrentApiService calls: the Weex error log and the
 * picture uploads of DisPhotoActivity.
 */
public interface DisRentApiService {

    //记录 weex 渲染错误
    @FormUrlEncoded
    @POST(value = "api/weex/recordError")
    Observable<Data> recordWeexError(@FieldMap Map<String, String> hashMap);

    // 上传图片: image (a data URI) and type, as RentApiService.updatePic sends them
    @FormUrlEncoded
    @POST(value = "api/upload/image")
    Observable<UpdateHeadPic> updateHeadPic(@FieldMap Map<String, String> hashMap);

    // 上传证件: the picture file as the multipart part "file"
    @Multipart
    @POST(value = "api/upload/file")
    Observable<UpdateCertification> updateCertification(@Part MultipartBody.Part file);
}
