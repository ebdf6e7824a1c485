/*
 * Edits and saves the user's contact details: given name, surname, dialing code, phone, email, QQ
 * and WeChat. initView fills the fields from SPUtils preferences, falling back to the account
 * phone and email in mApp.mUserInfo when the stored ones are empty. Tapping the dialing code opens
 * PhoneQuhaoActivity, and the choice arrives as a QuHaoEvent in onEventMainThread, which updates
 * the code and country. Confirm validates the input and posts it with Volley. Only a response code
 * of 0 writes the values back to preferences, posts an InsuredContentEvent and closes the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.InsuredContentEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.contact_name)
    EditText mContactName;
    @BindView(R.id.surname)
    EditText mSurname;
    @BindView(R.id.phone_quhao)
    TextView mPhoneQuhao;
    @BindView(R.id.contact_phone)
    EditText mContactPhone;
    @BindView(R.id.contact_email)
    EditText mContactEmail;
    @BindView(R.id.contact_qq)
    EditText mContactQq;
    @BindView(R.id.contact_wechat)
    EditText mContactWechat;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.cancel)
    TextView mCancel;
    /**
     * Country name sent with the save request; replaced by the stored KEY_COUNTRY in initView and
     * by the picker's country_name_cn in onEventMainThread.
     */
    private String country = "中国";

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    private PhoneTextWatcher phoneTextWatcher;

    @Override
    public void initView() {
        mPhoneQuhao.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        UserInfo mUserInfo = mApp.mUserInfo;
        phoneTextWatcher = new PhoneTextWatcher(mContactPhone);
        // The watcher is attached before the stored phone is set below, so it also sees the
        // prefilled text.
        mContactPhone.addTextChangedListener(phoneTextWatcher);
        // Defaults apply when nothing is stored: "+86" for the code, the initial field value for
        // the country, and empty strings for the rest.
        mPhoneQuhao.setText(SPUtils.getInstance().getString("KEY_QUHAOPHONE", "+86"));
        country = SPUtils.getInstance().getString("KEY_COUNTRY", country);
        mContactName.setText(SPUtils.getInstance().getString("KEY_MONIKER", ""));
        mSurname.setText(SPUtils.getInstance().getString("KEY_SURNAME", ""));
        mContactPhone.setText(SPUtils.getInstance().getString("KEY_PHONE", ""));
        mContactEmail.setText(SPUtils.getInstance().getString("KEY_EMAIL", ""));
        mContactQq.setText(SPUtils.getInstance().getString("KEY_QQ", ""));
        mContactWechat.setText(SPUtils.getInstance().getString("KEY_WECHAT", ""));

        Editable text = mContactName.getText();
        // Puts the cursor at the end of the prefilled given name.
        Selection.setSelection(text, text.length());


        // The account phone is only a fallback: a stored non-empty phone is never overwritten.
        if (!StringUtils.isKong(mUserInfo.phone) && mContactPhone.getText().toString().length() == 0) {
            mContactPhone.setText(mUserInfo.phone);
        }

        if (!StringUtils.isKong(mUserInfo.email) && mContactEmail.getText().toString().length() == 0) {
            mContactEmail.setText(mUserInfo.email);
        }


    }

    @Override
    public void firstRequest(int requestCode) {

    }


    @Override


    protected int getLayoudId() {
        return R.layout.activity_personalinfo;
    }

    @Override
    public String getTitleString() {
        return null;
    }


    @Override
    public void onClick(View v) {
        if (v == mPhoneQuhao) {

            // The chosen code comes back later as a QuHaoEvent, not as an activity result.
            Intent send = new Intent(PersonalInfoActivity.this, PhoneQuhaoActivity.class);
            startActivity(send);

        } else if (v == mConfirm) {
            commitOrder();

        } else if (v == mCancel) {
            finish();
        }
    }


    /**
     * Filled by commitOrder and read again in the network callback when saving to preferences, so
     * they must not change between the request and the response.
     */
    public String countryCode;
    public String phone;
    public String givenname;
    public String surname;
    public String email;
    public String qq;
    public String wechat;
    public String name;//surname和givenname的拼接

    /**
     * 保存联系人信息
     */
    private void commitOrder() {

        countryCode = mPhoneQuhao.getText().toString().trim();
        // Every space is removed rather than just trimmed; for example, "138 0013 8000" becomes
        // "13800138000" before it is checked and sent.
        phone = mContactPhone.getText().toString().replace(" ", "");
        givenname = mContactName.getText().toString().trim();
        surname = mSurname.getText().toString().trim();
        email = mContactEmail.getText().toString().trim();
        qq = mContactQq.getText().toString().trim();
        wechat = mContactWechat.getText().toString().trim();


        // Checks run in order and stop at the first failure. Given name and surname share one
        // message, phone and code share another, and QQ and WeChat may be empty.
        if (StringUtils.isKong(givenname)) {
            ToastUtils.showShort(this.getString(R.string.rent_hous_booking_hint3));
            return;
        }
        if (StringUtils.isKong(surname)) {
            ToastUtils.showShort(this.getString(R.string.rent_hous_booking_hint3));
            return;
        }

        if (StringUtils.isKong(phone)) {
            ToastUtils.showShort(this.getString(R.string.toast7_text_HomestayActivity));
            return;
        }
        if (StringUtils.isKong(countryCode)) {
            ToastUtils.showShort(this.getString(R.string.toast7_text_HomestayActivity));
            return;
        }


        if (StringUtils.isKong(email)) {
            ToastUtils.showShort(this.getString(R.string.jpdingdan_hint9));
            return;
        }
        // Joined with no separator: surname "Li" and given name "Ming" give "LiMing".
        name = surname + givenname;
        // The dialog is cancelled first thing in both the success and error callbacks.
        showDialog();
        Map<String, String> map = new HashMap<>(10);
        map.put("surname", surname);
        map.put("givenname", givenname);
        map.put("email", email);
        map.put("countryCode", countryCode);//区号
        map.put("country", country);
        map.put("phone", phone);
        map.put("qq", qq);
        map.put("wechat", wechat);


        MyJsonObjectRequest placeOrder = new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/order/saveUserInfo", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                // Cancelled before parsing, so a response that fails to parse still dismisses the
                // dialog.
                cancelDialog();
                try {
                    NoDataResult noDataResult = new Gson().fromJson(response.toString(), NoDataResult.class);
                    // The server's message is shown whatever the code; only code 0 saves and
                    // closes.
                    ToastUtils.showShort(noDataResult.message);
                    if (noDataResult.code == 0) {
                        InsuredContentEvent mInsuredContentEvent = new InsuredContentEvent();
                        mEventBus.post(mInsuredContentEvent);
                        // KEY_NAME holds the joined name, while initView reads the parts back from
                        // KEY_MONIKER and KEY_SURNAME.
                        SPUtils.getInstance().put("KEY_NAME", name);
                        SPUtils.getInstance().put("KEY_EMAIL", email);
                        SPUtils.getInstance().put("KEY_QQ", qq);
                        SPUtils.getInstance().put("KEY_WECHAT", wechat);
                        SPUtils.getInstance().put("KEY_QUHAOPHONE", countryCode);
                        SPUtils.getInstance().put("KEY_COUNTRY", country);
                        SPUtils.getInstance().put("KEY_MONIKER", givenname);
                        SPUtils.getInstance().put("KEY_SURNAME", surname);
                        SPUtils.getInstance().put("KEY_PHONE", phone);

                        finish();

                    }
                } catch (Exception e) {
                    // A parse failure shows load_fail; nothing is saved and the form stays open.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.load_fail);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
                // Network errors leave the form as typed, so the user can press confirm again.
                ToastUtils.showShort(R.string.load_fail);
            }
        });
        // The request is sent asynchronously, so commitOrder returns before either callback runs.
        mApp.addToRequestQueue(placeOrder);

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEventMainThread(IEvent iEvent) {
        super.onEventMainThread(iEvent);
        // Only QuHaoEvent is handled here; other events go to the superclass alone.
        if (iEvent instanceof QuHaoEvent) {


            QuHaoEvent mQuHaoEvent = ((QuHaoEvent) iEvent);
            QuHaoData.ListEntity listEntity = mQuHaoEvent.listEntity;
            mPhoneQuhao.setText(listEntity.country_code);
            // The code is stored both as the visible text and as the view's tag.
            mPhoneQuhao.setTag(listEntity.country_code);
            // The new country is kept only in memory until a successful save writes KEY_COUNTRY.
            country = listEntity.country_name_cn;

        }
    }


}
