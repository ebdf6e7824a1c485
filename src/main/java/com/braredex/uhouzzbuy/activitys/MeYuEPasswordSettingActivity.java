/*
 * Sets a six-character balance or withdrawal password that the user types twice; it is checked
 * locally and only its MD5 digest is posted to the wallet setPayPassword endpoint. initData reads
 * the caller's source type from the intent extra "object", and the response listener uses it to
 * choose what happens after success. For the value "1", the cached balance result in ZZApplication
 * is marked as having a password. For any other value, a SetWithdrawPswEvent is posted on
 * mEventBus so the withdrawal screen can refresh. In both cases the screen closes only when the
 * server returns code 0.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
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
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.SetWithdrawPswEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的余额设置余额密码
 */
public class MeYuEPasswordSettingActivity extends BaseActivity implements View.OnClickListener {
	//来源类型 1:我的余额，其他：我要提现
	private String sourceType;
	private EditText password1;
	private EditText password2;
	private Button wancheng;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected int getLayoudId() {
		return R.layout.activity_set_password;
	}

	@Override
	public String getTitleString() {
		return getString(R.string.title_MeYuEPasswordSettingActivity);
	}

	@Override
	public void initData() {
		Intent intent = this.getIntent();
		if (intent != null) {
			// sourceType stays null when the intent has no "object" extra; it is read only later,
			// after the server answers.
			sourceType = intent.getStringExtra("object");
		}

	}

	@Override
	public void initView() {
		password1 = (EditText) findViewById(R.id.password1);
		password2 = (EditText) findViewById(R.id.password2);
		wancheng = (Button) findViewById(R.id.wancheng);

		wancheng.setOnClickListener(this);
	}

	@Override
	public void firstRequest(int flag) {

	}

	@Override
	public void onClick(View v) {
		if (v == wancheng) {
			String newpwd = password1.getText().toString();
			String newpwd2 = password2.getText().toString();
			// The checks run in the order empty, then length, then equality, and the first one
			// that fails shows its toast and stops the submission.
			if (TextUtils.isEmpty(newpwd) || TextUtils.isEmpty(newpwd2)) {
				ToastUtils.showShort(getString(R.string.toast_PasswordChangeActivity));
				return;
			}
			// Length is measured after trim, so "12345 " counts as 5 and is rejected, while "
			// 123456" counts as 6 and passes, yet the untrimmed string is what gets hashed below.
			if (newpwd.trim().length() != 6 || newpwd2.trim().length() != 6) {
				ToastUtils.showShort(getString(R.string.toast1_MeYuEPasswordSettingActivity));
				return;
			}

			if (!newpwd.equals(newpwd2)) {
				ToastUtils.showShort(getString(R.string.toast2_MeYuEPasswordSettingActivity));
				return;
			}
			Map<String, String> params = new HashMap<>(10);
			// Unlike the change screen, only the new password's digest is sent, with no
			// oldPassword field.
			params.put("password", MD5.MD5Encode(newpwd));
			MyJsonObjectRequest request = new MyJsonObjectRequest(
					"https://api.house.example/app6.5/index.php/wechatapp/Wallet/setPayPassword", params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					LogUtils.v(response.toString());
					try {
						// Both branches parse the same NoDataResult and show the server message;
						// they differ only in the follow-up step on success.
						if (sourceType.equals("1")) {
							NoDataResult result = new Gson().fromJson(response.toString(),
									NoDataResult.class);
							if (result.code == 0) {
								//设置余额密码成功，修改本地密码的状态,1:已设置密码
								ZZApplication.getInstance().wodeYueResult.data.hasPayPassword = 1;
								ToastUtils.showShort(result.message);
								MeYuEPasswordSettingActivity.this.finish();
							} else {
								ToastUtils.showShort(result.message);
							}
						} else {
							NoDataResult result = new Gson().fromJson(response.toString(),
									NoDataResult.class);
							if (result.code == 0) {
								ToastUtils.showShort(result.message);
								//设置提现密码成功，发送通知刷新我要提现页面
								mEventBus.post(new SetWithdrawPswEvent());
								MeYuEPasswordSettingActivity.this.finish();
							} else {
								ToastUtils.showShort(result.message);
							}

						}

					}
					catch (Exception e) {
						// Any exception thrown while parsing or applying the success step ends up
						// here, and the screen stays open with a generic message.
						LogUtils.e(e);
						ToastUtils.showShort("Failed to set password");
					}

				}

			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Transport and HTTP errors get the same generic text as parsing failures,
					// whereas the change screen shows the error's own text.
					LogUtils.e(error);
					ToastUtils.showShort("Failed to set password");
				}
			}
			);
			mApp.addToRequestQueue(request);

		}
	}
}
