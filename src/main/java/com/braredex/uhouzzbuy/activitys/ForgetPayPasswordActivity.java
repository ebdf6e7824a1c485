/*
 * Resets a pay password in two requests to the server. Tapping mGetyzm checks that a phone number
 * was entered, starts a 60-second countdown on that view and sends the phone and country code.
 * Tapping mQueding checks the code and both password fields, then sends the code, the phone and an
 * MD5 hash of the password. The country code lives in the tag of mPhoneQuhao: it starts as "+86"
 * and is replaced when a QuHaoEvent arrives after the user picks one in PhoneQuhaoActivity. Both
 * replies are parsed as NoDataResult, where code 0 counts as success.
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
import com.braredex.uhouzzbuy.utils.MD5;
import com.braredex.uhouzzbuy.utils.TimeCount;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPayPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.phone_quhao)
    TextView mPhoneQuhao;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.getyzm)
    TextView mGetyzm;
    @BindView(R.id.yanzhengma)
    EditText mYanzhengma;
    @BindView(R.id.payword)
    EditText mPayword;
    @BindView(R.id.rePayword)
    EditText mRePayword;
    @BindView(R.id.queding)
    Button mQueding;

    /**
     * Kept as a field once attached to mPhone in initView.
     */
    private PhoneTextWatcher phoneTextWatcher;
    /**
     * Built in onCreate after super.onCreate, so mGetyzm must already be bound by then.
     */
    TimeCount time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60000 ms total with a 1000 ms tick, which gives 60 one-second ticks on mGetyzm.
        time = new TimeCount(60000, 1000, mGetyzm);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_PasswordFindActivity);
    }

    @Override
    public void firstRequest(int requestType) {
    }

    @Override
    public void initView() {
        mGetyzm.setOnClickListener(this);
        mQueding.setOnClickListener(this);
        mPhoneQuhao.setOnClickListener(this);

        mPhoneQuhao.setText(getString(R.string.area_code_default));
        // The tag holds the bare code sent to the server, while the text only shows it to the
        // user.
        mPhoneQuhao.setTag("+86");

        phoneTextWatcher = new PhoneTextWatcher(mPhone);
        mPhone.addTextChangedListener(phoneTextWatcher);
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_resetpaypassword;
    }

    @Override
    public void onClick(View v) {
        // Read on every click. It relies on the tag set in initView or by a QuHaoEvent never being
        // null.
        final String phoneQuhao = mPhoneQuhao.getTag().toString().trim();
        if (mGetyzm == v) {
            // Spaces are removed, so "138 0000 0000" is sent as "13800000000".
            final String phone = mPhone.getText().toString().replace(" ", "");

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(getString(R.string.toast7_text_HomestayActivity));
                return;
            }

            Map<String, String> params = new HashMap<String, String>(10);
            params.put("username", phone);
            params.put("countryCode", phoneQuhao);

            // The countdown starts before the reply arrives. It is stopped on a non-zero result
            // code, on a parse failure or on a network error, so it keeps running only after a
            // successful send.
            time.start();
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roomshare.example/app6.5/index.php/wechatapp/Manage/sendResetPayPassword", params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                        if (result.code != 0) {
                            time.stop();
                            ToastUtils.showShort(result.message);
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
        } else if (v == mPhoneQuhao) {
            startActivity(new Intent(ForgetPayPasswordActivity.this, PhoneQuhaoActivity.class));
        } else if (v == mQueding) {
            final String payPassword = mPayword.getText().toString();
            final String repassword = mRePayword.getText().toString();
            final String code = mYanzhengma.getText().toString();
            final String phone = mPhone.getText().toString().replace(" ", "");

            // Checks run in order, and the first failing one shows its message and stops: phone or
            // code empty, then either password empty, then a mismatch between the two.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.yzm_tishi));
                return;
            }

            if (TextUtils.isEmpty(payPassword) || TextUtils.isEmpty(repassword)) {
                ToastUtils.showShort(getString(R.string.toast_ChongZhiPasswordActivity));
                return;
            }

            if (!payPassword.equals(repassword)) {
                ToastUtils.showShort(getString(R.string.toast1_ChongZhiPasswordActivity));
                return;
            }

            // This request sends code, username and password but not the country code.
            Map<String, String> params = new HashMap<String, String>(10);
            params.put("code", code);
            params.put("username", phone);
            // Only the MD5 hash of the entered pay password is put into the request.
            params.put("password", MD5.MD5Encode(payPassword));

            // The dialog is closed in the finally block or in the error listener, so it closes on
            // success, on a server error, on a parse failure and on a network error.
            showDialog();
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roomshare.example/app6.5/index.php/wechatapp/Manage/resetPayPassword", params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                        // Code 0 shows the server's message and closes the screen. Any other code
                        // shows the message and keeps the form.
                        if (result.code == 0) {
                            ToastUtils.showShort(result.message);
                            finish();
                        } else {
                            ToastUtils.showShort(result.message);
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
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof QuHaoEvent) {
            QuHaoData.ListEntity listEntity = ((QuHaoEvent) event).listEntity;
            // Shows "name(code)" while the tag keeps only the code, which onClick then sends as
            // countryCode.
            mPhoneQuhao.setText(listEntity.country_name_cn + "(" + listEntity.country_code + ")");
            mPhoneQuhao.setTag(listEntity.country_code);
        }
    }
}
