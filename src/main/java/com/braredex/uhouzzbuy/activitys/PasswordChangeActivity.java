/*
 * Lets the user change their password. initView looks up three text fields and a confirm button,
 * and onCreate attaches the click handler. A click checks the input, sends MD5 hashes of the old
 * and new passwords, and on success asks the application to log the user in again.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PasswordChangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Plain fields set by findViewById in initView, not by a binding annotation.
     */
    EditText password;
    EditText password1;
    EditText password2;
    Button   queding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // queding is only assigned in initView, so that method must have run before this line or
        // the call throws.
        queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == queding) {
            final String password = this.password.getText().toString();
            final String newPassword = this.password1.getText().toString();
            final String newPassword1 = password2.getText().toString();
            // Any empty field stops here with a toast; for example, the old password filled in but
            // the confirmation left blank.
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newPassword1)) {
                ToastUtils.showShort(getString(R.string.toast_PasswordChangeActivity));
                return;
            }
            // The two new entries must match exactly, including case and spaces.
            if (!newPassword.equals(newPassword1)) {
                ToastUtils.showShort(getString(R.string.toast1_PasswordChangeActivity));
                return;
            }
            Map<String, String> params = new HashMap<>(10);
            // Only hashes are sent, and the confirmation value is not sent at all.
            params.put("password", MD5.MD5Encode(password));
            params.put("newPassword", MD5.MD5Encode(newPassword));
            showDialog();
            MyJsonObjectRequest jsonObjReq = new MyJsonObjectRequest("https://api.listing-service.example/index.php/buser/user/changePassword", params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    NoDataResult noDataResult = null;
                    try {
                        // Parses the reply into NoDataResult; a code of 0 triggers the app's
                        // reLogin with this activity.
                        noDataResult = new Gson().fromJson(response.toString(), NoDataResult.class);
                        if(noDataResult.code == 0 ){
                            mApp.reLogin(mActivity);
                        }

                    } catch (Exception e) {
                    } finally {
                        // The server's message is shown for any reply Gson could parse, success or
                        // not. If parsing threw, noDataResult is still null and nothing is shown;
                        // the dialog is closed either way.
                        if (noDataResult != null) {
                            ToastUtils.showShort(noDataResult.message);
                        }
                        cancelDialog();
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP error only closes the dialog; no message is shown.
                    cancelDialog();
                }

            });
            mApp.addToRequestQueue(jsonObjReq);
        }

    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_PasswordChangeActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        this.password = (EditText) findViewById(R.id.password);
        this.password1 = (EditText) findViewById(R.id.password1);
        this.password2 = (EditText) findViewById(R.id.password2);
        this.queding = (Button) findViewById(R.id.queding);
    }

    @Override
    public void firstRequest(int index) {

    }

    @Override
    protected int getLayoudId() {
        // Supplies the layout from which initView reads the four views.
        return R.layout.activity_genghuan_password;
    }
}
