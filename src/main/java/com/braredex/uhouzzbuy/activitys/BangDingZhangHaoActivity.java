/*
 * Asks for a phone number and an area code, and requests a code that lets the number be tied to a
 * third-party login. The area code lives in the tag of phoneQuhao, set to "+86" at start and
 * replaced when a QuHaoEvent arrives after PhoneQuhaoActivity is opened. The text watcher makes
 * get_yzm clickable only while the number field holds non-blank text. A successful send opens
 * BangDingZhangHao2Activity with the area code, the number and the login record. This screen then
 * stays open until a FinishBandActivityEvent closes it.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.braredex.uhouzzbuy.events.FinishBandActivityEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.model.bean.LoginUserInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BangDingZhangHaoActivity extends BaseActivity  implements View.OnClickListener {
    @BindView(R.id.phone_quhao)
    TextView phoneQuhao;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.get_yzm)
    TextView getYzm;
    /**
     * Read from the Intent key "object", unlike the next screen, which expects "loginUserInfo";
     * its provider is sent with the code request.
     */
    LoginUserInfo mLoginUserInfo;
    private String username;//手机号

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_BangDingZhangHaoActivity);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_bangding_zhanghao;
    }

    @Override
    public void initData() {
        if(getIntent()!=null){
            mLoginUserInfo = getIntent().getParcelableExtra("object");
        }
    }

    @Override
    public void onClick(View v) {
        if (getYzm == v) {
            // Only spaces are removed, e.g. "138 1234 5678" becomes "13812345678"; other
            // separators are kept.
            username=phone.getText().toString().replace(" ","");//手机号去除空格即可
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showShort(getString(R.string.username_cant_be_empty));
                return;
            }
            getVerificationCode(username);
        } else if (v == phoneQuhao) {
            //区号
            startActivity(new Intent(this, PhoneQuhaoActivity.class));
        }
    }

    private void getVerificationCode(final String username) {
        Map<String, String> map = new HashMap<String, String>(10);
        // Taken from the tag, not the text, because the text holds a display label such as
        // "name(code)" while the tag holds the bare code.
        final String countryCode=phoneQuhao.getTag().toString().trim();
        map.put("countryCode",countryCode);
        map.put("username", username);
        map.put("provider",mLoginUserInfo.provider);
        mApp.addToRequestQueue(new MyJsonObjectRequest(
                "https://api.homebuy.example/index.php/buser/User/sendThreePartRegisterVerifyCode", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtils.v(jsonObject.toString());
                        try {
                            NoDataResult loginResult = new Gson().fromJson(jsonObject.toString(), NoDataResult.class);
                            // On success get_yzm is made unclickable and the next screen is
                            // opened; the values put in the Intent below are the ones
                            // BangDingZhangHao2Activity reads in initData.
                            if (loginResult.code == 0) {
                                ToastUtils.showShort(getString(R.string.toast6_RegisterActivity));
                                getYzm.setClickable(false);
                                Intent sintent=new Intent(BangDingZhangHaoActivity.this,BangDingZhangHao2Activity.class);
                                sintent.putExtra("countryCode",countryCode);
                                sintent.putExtra("username",username);
                                sintent.putExtra("loginUserInfo",mLoginUserInfo);
                                startActivity(sintent);
                            } else {
                                ToastUtils.showShort(loginResult.message);
                                // Every failure path, whether a non-zero code, a parse failure or
                                // a network error, makes the button clickable again so the user
                                // can retry.
                                getYzm.setClickable(true);
                            }
                        } catch (Exception e) {
                            getYzm.setClickable(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                getYzm.setClickable(true);
            }
        }
        ));
    }

    /**
     * Only afterTextChanged acts. Text that trims to empty, such as "   ", makes the button
     * unclickable with the uz_line colour, and anything else makes it clickable with the
     * uz_txt_red colour.
     */
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String strEditable = editable.toString().trim();
            if (!StringUtils.isEmpty(strEditable)) {
                getYzm.setClickable(true);
                getYzm.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            } else {
                getYzm.setClickable(false);
                getYzm.setBackgroundColor(getResources().getColor(R.color.uz_line));
            }
        }
    };

    @Override
    public void initView() {
        getYzm.setOnClickListener(this);
        phoneQuhao.setOnClickListener(this);
        // Text and tag are set separately: the text shows the area_code_default label and the tag
        // holds "+86" for requests.
        phoneQuhao.setText(getString(R.string.area_code_default));
        phoneQuhao.setTag("+86");
        phone.addTextChangedListener(textWatcher);
    }



    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof QuHaoEvent) {
            //区号传送回来了
            QuHaoData.ListEntity listEntity = ((QuHaoEvent) event).listEntity;
            // The label shows the country name with its code in brackets, while the tag keeps the
            // bare country_code that getVerificationCode sends.
            phoneQuhao.setText(listEntity.country_name_cn + "(" + listEntity.country_code + ")");
            phoneQuhao.setTag(listEntity.country_code);
        } else if (event instanceof FinishBandActivityEvent) {
            finish();
        }
    }

    @Override
    public void firstRequest(int position) {

    }


}
