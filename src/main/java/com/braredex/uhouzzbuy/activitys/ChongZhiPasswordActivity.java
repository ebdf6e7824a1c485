/*
 * Resets the password using a code passed in through the intent. On the finish button, both
 * entries must be non-empty and equal. The code and the MD5.MD5Encode value of the entry are then
 * posted through mApp's request queue while a progress dialog shows. A result code of 0 shows a
 * success toast, logs out of the LoginManager session and calls mApp.reLogin; any other code shows
 * the server's message.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ResetPasswordResult;
import com.braredex.uhouzzbuy.utils.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChongZhiPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.password1)
    EditText password1;
    @BindView(R.id.password2)
    EditText password2;
    @BindView(R.id.wancheng)
    Button wancheng;

    /**
     * Holds the "object" extra read in initData; it is sent as the "code" parameter.
     */
    String code = "";

    @Override
    protected int getLayoudId() {
        return R.layout.activity_password_chongzhi;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_ChongZhiPasswordActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        code = getIntent().getStringExtra("object");
    }

    @Override
    public void initView() {
        wancheng.setOnClickListener(this);
    }

    @Override
    public void firstRequest(int taskId) {

    }

    @Override
    public void onClick(View v) {
        if (v == wancheng) {
            String p1 = password1.getText().toString();
            String p2 = password2.getText().toString();
            // Emptiness is checked first, then equality. For example, "abc" and "abd" pass the
            // first test but fail the second, giving toast1.
            if (!TextUtils.isEmpty(p1) && !TextUtils.isEmpty(p2)) {
                if (p1.equals(p2)) {
                    Map<String,String> maps = new HashMap<>(10);
                    maps.put("code",code);
                    // Only the MD5.MD5Encode result goes into the map, never the typed text.
                    maps.put("password", MD5.MD5Encode(p1));
                    // The dialog opened here is closed in the success path's finally block and in
                    // the error listener.
                    showDialog();
                    mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental-service.example/index.php/buser/User/resetPassword", maps, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            try {
                                // Parsing and handling sit inside the try, so if parsing throws,
                                // the toasts are skipped while finally still closes the dialog.
                                ResetPasswordResult resetPasswordResult = new Gson().fromJson(response.toString(), ResetPasswordResult.class);
                                if (resetPasswordResult.code == 0) {
                                    ToastUtils.showShort(R.string.update_successful);
                                    //注销第三方登录
                                    LoginManager.getInstance().logOut();
                                    //重新登录
                                    mApp.reLogin(mActivity);
                                } else {
                                    ToastUtils.showShort(resetPasswordResult.message);
                                }
                            } catch (Exception e) {
                            } finally {
                                cancelDialog();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // An error response only closes the dialog; no message is shown.
                            cancelDialog();
                        }
                    }));
                } else {
                    // Shown when both fields are filled but differ.
                    ToastUtils.showShort(getString(R.string.toast1_ChongZhiPasswordActivity));
                }
            } else {
                // Shown when either field is empty.
                ToastUtils.showShort(getString(R.string.toast_ChongZhiPasswordActivity));
            }
        }
    }
}
