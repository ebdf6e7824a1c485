/*
 * Lets the user change the balance payment password by entering the current password and then the
 * new one twice. Each check runs locally first, and the MD5 digests of the current and new values
 * are then posted to the wallet changePayPassword endpoint through the application's request
 * queue. initView binds the fields and registers this class as the button's click listener, so
 * onClick relies on that binding. A server code of 0 closes the screen. Any other code, or a
 * transport error, is shown to the user as a toast.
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

public class MeYuEPasswordChangActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * As read in onClick, password1 holds the current password, and password2 and password3 hold
	 * the new password and its repeat.
	 */
	EditText password1;
	EditText password2;
	EditText password3;
	Button wancheng;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoudId() {
		return R.layout.activity_zhifu_change_password;
	}

	@Override
	public String getTitleString() {
		return getString(R.string.title_MeYuEPasswordChangActivity);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		password1 = (EditText) findViewById(R.id.password1);
		password2 = (EditText) findViewById(R.id.password2);
		password3 = (EditText) findViewById(R.id.password3);
		wancheng = (Button) findViewById(R.id.wancheng);
		wancheng.setOnClickListener(this);
	}

	@Override
	public void firstRequest(int flag) {

	}

	@Override
	public void onClick(View v) {
		// Only the finish button is handled here, so any other view routed to this listener is
		// ignored.
		if (v == wancheng) {
			String currentpwd = password1.getText().toString();
			String newpwd = password2.getText().toString();
			String newpwd2 = password3.getText().toString();
			if (TextUtils.isEmpty(currentpwd)) {
				ToastUtils.showShort(getString(R.string.toast_PasswordChangeActivity));
				return;
			}
			// The checks stop at the first failure, so an empty current password is reported
			// before an empty or mismatched new pair; no length rule applies on this screen.
			if (TextUtils.isEmpty(newpwd) || TextUtils.isEmpty(newpwd2)) {
				ToastUtils.showShort(getString(R.string.toast_ChongZhiPasswordActivity));
				return;
			}

			if (!newpwd.equals(newpwd2)) {
				ToastUtils.showShort(getString(R.string.toast2_MeYuEPasswordSettingActivity));
				return;
			}
			// The raw strings never go into the map; only their MD5 digests are sent.
			Map<String, String> params = new HashMap<>(10);
			params.put("oldPassword", MD5.MD5Encode(currentpwd));
			params.put("password", MD5.MD5Encode(newpwd));
			MyJsonObjectRequest request = new MyJsonObjectRequest(
					"https://api.house.example/app6.5/index.php/wechatapp/Wallet/changePayPassword", params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					LogUtils.v(response.toString());
					try {
						NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
						// Code 0 means success; finish() only schedules the close, so the toast
						// call after it still runs.
						if (result.code == 0) {
							MeYuEPasswordChangActivity.this.finish();
							ToastUtils.showShort(result.message);
						} else {
							ToastUtils.showShort(result.message);
						}
					} catch (Exception e) {

					}
				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					LogUtils.e(error.toString());
					ToastUtils.showShort(error.toString());
				}
			});
			// The request is only queued here, and the listeners above run later, when a response
			// or an error arrives.
			mApp.addToRequestQueue(request);

		}

	}

}
