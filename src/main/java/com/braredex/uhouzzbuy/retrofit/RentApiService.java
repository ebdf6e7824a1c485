/*
 * Retrofit declarations of three form-encoded POST calls, each returning an RxJava Observable of
 * the decoded reply. The image upload uses a path relative to the base address and carries a fixed
 * urlname header, while the video list and house detail calls take their whole address from the
 * caller through @Url.
 */
package com.braredex.uhouzzbuy.retrofit;

import com.braredex.uhouzzbuy.result.UpdatePicResult;

import io.reactivex.Observable;
import retrofit2.http.Url;
import com.braredex.uhouzzbuy.model.VideoListResult;
import com.braredex.uhouzzbuy.model.HouseResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RentApiService {

    //上传图片
    @FormUrlEncoded
    @Headers({"urlname:rent"})
    @POST(value = "api/upload/image")
    Observable<UpdatePicResult> updatePic(@FieldMap Map<String, String> hashMap);

    // 视频列表: the url is the whole address
    @FormUrlEncoded
    @POST
    Observable<VideoListResult> rqVideosList(@Url String url, @FieldMap Map<String, String> params);

    // 房源详情: the url is the whole address
    @FormUrlEncoded
    @POST
    Observable<HouseResult> rqHouseDetail(@Url String url, @FieldMap Map<String, String> params);
}
