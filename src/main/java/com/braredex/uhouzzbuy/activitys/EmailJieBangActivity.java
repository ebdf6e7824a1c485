/*
 * Checks that the user controls their current email before it can be changed. The email is
 * prefilled from extra "object". Requesting a code validates the address, starts a 60-second
 * TimeCount on the get-code view and posts the email. Submitting posts only the entered code, and
 * on a zero response code opens EmailTiHuanActivity and finishes. Other views open a phone dialog
 * or an information dialog.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 验证邮箱
 */
public class EmailJieBangActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.getyzm)
    TextView getyzm;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yanzheng_btn)
    Button yanzhengBtn;
    @BindView(R.id.lianxi_kefu)
    TextView lianxiKefu;
    @BindView(R.id.isGetYzm)
    TextView isGetYzm;

    private String urlString;
    /**
     * Built in onCreate with 60000 ms total and 1000 ms steps on the get-code view. It is started
     * before each code request and stopped on any failure.
     */
    private TimeCount time;
    private String mEmail;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        time = new TimeCount(60000, 1000, getyzm);

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_yanzheng_email;
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_EmailJieBangActivity);
    }

    @Override
    public void initData() {
        // Null when the extra is absent; initView guards setSelection against that.
        mEmail = getIntent().getStringExtra("object");
    }
    @Override
    public void initView() {

        isGetYzm.setOnClickListener(this);
        getyzm.setOnClickListener(this);
        yanzhengBtn.setOnClickListener(this);
        lianxiKefu.setOnClickListener(this);

        mApp.setUnLine(lianxiKefu);
        email.setText(mEmail);
        // setSelection needs a length, so it is skipped for a null email and the cursor stays at
        // the default position.
        if(mEmail != null){
            email.setSelection(mEmail.length());
        }

    }
    /**
     * 重新验证
     */
    private void chongXinYanZheng() {

        // Relabels the get-code view and makes it clickable again.
        getyzm.setText(getString(R.string.revalidation));
        getyzm.setClickable(true);

    }

    @Override
    public void onClick(View v) {

        if (v == getyzm) {//获取验证码
            yzm.requestFocus();
            String e_mail = email.getText().toString();

            // Only this branch validates the email format; the submit branch checks just for
            // emptiness.
            if (!StringUtils.isEmail(e_mail)) {
                ToastUtils.showShort(getString(R.string.jpdingdan_hint9));
                return;
            }
            // 获取解绑邮箱验证码
            Map<String, String> map= new HashMap<>(10);
            map.put("email",e_mail);

            // Started before the request is queued. A successful send leaves it running, while a
            // non-zero code, a parse failure or a network error stops it.
            time.start();
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.house.example/app6.5/index.php/wechatapp/Manage/sendChangeEmailCode", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        // The whole response is parsed with Gson into NoDataResult; any exception,
                        // including a parse failure, is caught below and also stops the timer.
                        NoDataResult noDataResult = new Gson().fromJson(response.toString(), NoDataResult.class);
                        if (noDataResult.code != 0) {
                            time.stop();
                            ToastUtils.showShort(noDataResult.message);
                        }
                    }catch (Exception e){
                        time.stop();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    time.stop();

                }
            }));


        } else if (v == lianxiKefu) {//联系客服
            mApp.showPhoneDialog(mActivity);
        } else if (v == yanzhengBtn) {//立即验证

            // Email emptiness is checked first, then the code, so an empty email is reported even
            // when the code is also empty.
            String email_ = email.getText().toString();
            String yzm_ = yzm.getText().toString();

            if (TextUtils.isEmpty(email_)) {
                ToastUtils.showShort(getString(R.string.email_hint_activity_yanzheng_email));
                return;
            }
            if (TextUtils.isEmpty(yzm_)) {
                ToastUtils.showShort(getString(R.string.yzm_tishi));
                return;
            }
            // 验证解绑邮箱验证码是否正确
            Map<String, String> map= new HashMap<>(10);
            // Only the code is sent; the email text is used only for the emptiness check above.
            map.put("code",yzm_);

            showDialog();
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.house.example/app6.5/index.php/wechatapp/Manage/verifyChangeEmailCode", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        NoDataResult noDataResult = new Gson().fromJson(response.toString(), NoDataResult.class);
                        // On success the replacement screen is started before this activity
                        // finishes, and the server's message is shown as a toast.
                        if (noDataResult.code == 0) {
                            startActivity(new Intent(mActivity, EmailTiHuanActivity.class));
                            ToastUtils.showShort(noDataResult.message);
                            finish();
                        } else {
                            ToastUtils.showShort(noDataResult.message);
                        }
                    } catch (Exception e) {

                    }finally {
                        // Closes the progress dialog after success, a non-zero code or a swallowed
                        // exception; the error listener covers network failure.
                        cancelDialog();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    cancelDialog();
                }
            }));


        }else if(isGetYzm == v){
            // Shows title and content strings with one confirm button, whose callback is empty, so
            // confirming only closes the dialog.
            new MaterialDialog.Builder(mActivity)
                    .title(R.string.isGetYzmTxtTitle)
                    .content(R.string.isGetYzmTxtDes)
                    .positiveText(R.string.confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog,
                                            @NonNull DialogAction which) {

                        }
                    })
                    .show();
        }
    }

}
