/*
 * Runs a two-step password recovery screen. The user first asks for a verification code for a
 * phone number and area code, then submits that code; when the server accepts it, the screen opens
 * ChongZhiPasswordActivity with the code and closes itself. The area code lives in phoneQuhao's
 * tag: initView seeds it, and it is replaced when a QuHaoEvent arrives from PhoneQuhaoActivity.
 * Both requests go through the application's request queue as MyJsonObjectRequest, and replies are
 * parsed with Gson into NoDataResult, where code 0 means success. A TimeCount tied to getyzm
 * starts when a code is requested and stops whenever that request fails.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.utils.TimeCount;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PasswordFindActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.getyzm)
    TextView getyzm;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.tijiao)
    Button tijiao;
    @BindView(R.id.phone_quhao)
    TextView phoneQuhao;
    /**
     * onClick removes every space from the phone text before sending it, so any spacing this
     * watcher leaves in the field never reaches the request.
     */
    private PhoneTextWatcher phoneTextWatcher;

    @Override
    public String getTitleString() {
        return getString(R.string.title_PasswordFindActivity);
    }

    @Override
    public void initView() {
        getyzm.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        phoneQuhao.setOnClickListener(this);
        phoneQuhao.setOnClickListener(this);
        phoneQuhao.setText(getString(R.string.area_code_default));
        // onClick sends the tag, not the shown text, as countryCode, and calls getTag().toString()
        // on every click, so the tag must be set here before any click.
        phoneQuhao.setTag("+86");
        phoneTextWatcher = new PhoneTextWatcher(phone);
        phone.addTextChangedListener(phoneTextWatcher);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_find_password;
    }

    /**
     * Built in onCreate with 60000 and 1000 and the getyzm view, and only started or stopped from
     * the getyzm branch of onClick.
     */
    TimeCount time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time = new TimeCount(60000, 1000, getyzm);
    }
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Read for every click, even though only the getyzm branch uses it.
        String quha = phoneQuhao.getTag().toString().trim();
        if (v == tijiao) {//提交
            // Final so the response listener can pass this same code on as the "object" extra.
            final String resultCode = yzm.getText().toString();
            if (TextUtils.isEmpty(resultCode)) {
                ToastUtils.showShort(getString(R.string.yzm_tishi));
                return;
            }
            Map<String, String> params = new HashMap<String, String>(10);
            params.put("code", resultCode);
            // The dialog is closed on both paths: in the finally block after a response, even if
            // parsing throws, and in the error listener on a network failure.
            showDialog();

            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.appservice.example/index.php/buser/User/verifyForgotPasswordCode", params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        Gson gson = new Gson();
                        NoDataResult entity = gson.fromJson(response.toString(), NoDataResult.class);
                        // On success the next activity gets the code, and finish() drops this
                        // screen from the back stack. Any other code only shows the server's
                        // message, and the user stays on this step.
                        if (entity.code == 0) {
                            Intent intent = new Intent(mActivity, ChongZhiPasswordActivity.class);
                            intent.putExtra("object", resultCode);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showShort(entity.message);
                        }
                    } catch (Exception e) {
                    } finally {
                        cancelDialog();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    cancelDialog();
                }
            }));
        } else if (getyzm == v) {
            // Spaces are removed before the emptiness check; for example, "123 4567" becomes
            // "1234567".
            final String phone1 = phone.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(phone1)) {
                ToastUtils.showShort(getString(R.string.toast7_text_HomestayActivity));
                return;
            }
            Map<String, String> params = new HashMap<String, String>(10);
            params.put("username", phone1);
            params.put("countryCode", quha);
            // Started before the request is queued so the countdown begins at once. It is stopped
            // at 138, 142 and 148 for a nonzero code, a parse failure or a network error, so only
            // a successful send lets it run to the end.
            time.start();
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.appservice.example/index.php/buser/User/sendForgotPasswordCode", params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        Gson gson = new Gson();
                        NoDataResult entity = gson.fromJson(response.toString(), NoDataResult.class);
                        if (entity.code != 0) {
                            time.stop();
                            ToastUtils.showShort(entity.message);
                        }
                    } catch (Exception e) {
                        time.stop();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    time.stop();
                }
            }));
        } else if (v == phoneQuhao) {
            // Started without expecting a result; the chosen area code comes back through
            // onEventMainThread as a QuHaoEvent.
            Intent intent = new Intent(this, PhoneQuhaoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 电话区号Event
     *
     * @param event
     */
    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof QuHaoEvent) {
            QuHaoData.ListEntity entity = ((QuHaoEvent) event).listEntity;
            // Shows the name followed by the code in parentheses, and stores the bare country_code
            // in the tag for the next send-code request.
            phoneQuhao.setText(entity.country_name_cn + "(" + entity.country_code + ")");
            phoneQuhao.setTag(entity.country_code);
        }
    }

    @Override
    public void firstRequest(int index) {

    }
}
