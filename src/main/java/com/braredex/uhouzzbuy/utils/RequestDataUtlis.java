/*
 * Asks the server for the current user's information and updates app-wide state from the reply.
 * The request goes onto the application's request queue, the JSON is parsed with Gson into
 * UserInfoResult, and a code of 0 stores the data through ZZApplication and then posts a
 * LoginSuccessEvent on EventBus. Any other code shows the server's message in a toast, while
 * network errors and parse failures are silently ignored.
 */
package com.braredex.uhouzzbuy.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.event.LoginSuccessEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.result.UserInfoResult;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 请求数据工具类  会直接影响app的状态
 *
 */
public class RequestDataUtlis {
    // 更新用户信息
    public static void refreshPersonInfor(final String type) {
        // The map is sent as the request parameters but no entries are added, so the request
        // carries no explicit parameters.
        HashMap<String, String> map = new HashMap<String, String>(10);
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
                "https://api.example/app6.5/index.php/wechatapp/Manage/userInfo", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtils.v(jsonObject.toString());
                        try {
                            UserInfoResult result = new Gson().fromJson(jsonObject.toString(),
                                    UserInfoResult.class);
                            if(result.code == 0){
                                // The caller's type is written onto the data before saveUserInfo,
                                // so the stored object includes it. Moving this line after the
                                // save would leave it out.
                                result.data.type = type;
                                // The event is posted only after saveUserInfo returns, and only
                                // when the code is 0.
                                ZZApplication.getInstance().saveUserInfo(result.data);
                                // 发送更新事件
                                EventBus.getDefault().post(new LoginSuccessEvent());
                            }else{
                                ToastUtils.showShort(result.message);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            // Network failures are dropped, so the user sees nothing and the saved info stays as
            // it was.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        // The request is only queued here, so this method returns before any callback runs.
        ZZApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
