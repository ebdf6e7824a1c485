/*
 * Screen for setting the account's email. It requests a code for the entered address, then submits
 * that code. onClick routes each tap by comparing the view with the bound fields. The TimeCount
 * countdown starts before each code request and is stopped on every failure path. A successful
 * submit refreshes user info, posts a CloseBindCountEvent and closes the screen; a progress dialog
 * covers the submit, and every path closes it.
 */
package com.braredex.uhouzzbuy.activitys;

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
import com.braredex.uhouzzbuy.events.CloseBindCountEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邮箱验证
 */

public class EmailYanZhengActivity extends BaseActivity implements View.OnClickListener {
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
	private String urlString;
	/**
	 * Built in onCreate; started by the code request and stopped by that request's failure
	 * callbacks.
	 */
	private TimeCount time;
	@BindView(R.id.isGetYzm)
	TextView isGetYzm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sixty seconds in one-second ticks, with getyzm handed to it.
		time = new TimeCount(60000, 1000, getyzm);//构造CountDownTimer对象
	}

	@Override
	protected int getLayoudId() {
		return R.layout.activity_yanzheng_email;
	}

	@Override
	public void initView() {
		getyzm.setOnClickListener(this);
		yanzhengBtn.setOnClickListener(this);
		lianxiKefu.setOnClickListener(this);
		mApp.setUnLine(lianxiKefu);
		isGetYzm.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void firstRequest(int requestType) {

	}

	@Override
	public void onClick(View v) {
		if (v == getyzm) {
			yzm.requestFocus();
			String tmail = email.getText().toString();
			// Only a well-formed address gets through; a bad one returns before the countdown
			// starts.
			if (!StringUtils.isEmail(tmail)) {
				ToastUtils.showShort(getString(R.string.jpdingdan_hint9));
				return;
			}
			Map<String, String> params = new HashMap<>(10);
			params.put("email", tmail);
			time.start();//获取验证码开始计时
			mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.houseapp.example/app6.5/index.php/wechatapp/Manage/setEmailCode", params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					LogUtils.v(jsonObject.toString());
					try {
						NoDataResult result = new Gson().fromJson(jsonObject.toString(), NoDataResult.class);
						// Unlike the replace screen, a success here also shows the server message,
						// and the countdown keeps running.
						if (result.code == 0) {
							ToastUtils.showShort(result.message);
						} else {
							time.stop();
							ToastUtils.showShort(result.message);
						}
					} catch (Exception e) {
						// A response that Gson cannot map stops the countdown without telling the
						// user.
						time.stop();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					time.stop();
				}
			}));
		} else if (v == lianxiKefu) {
			mApp.showPhoneDialog(mActivity);
		} else if (v == yanzhengBtn) {
			String tmail = email.getText().toString();
			String tyzm = yzm.getText().toString();
			// The email must be non-empty here, though only the code goes into the request body.
			if (TextUtils.isEmpty(tmail)) {
				ToastUtils.showShort(getString(R.string.email_hint_activity_yanzheng_email));
				return;
			}
			if (TextUtils.isEmpty(tyzm)) {
				ToastUtils.showShort(getString(R.string.yzm_tishi));
				return;
			}
			Map<String, String> params = new HashMap<>(10);
			params.put("code", tyzm);
			// Closed again in the finally block and in the error listener.
			showDialog();
			mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.houseapp.example/app6.5/index.php/wechatapp/Manage/setEmail", params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					LogUtils.v(jsonObject.toString());
					try {
						NoDataResult result = new Gson().fromJson(jsonObject.toString(), NoDataResult.class);
						if (result.code == 0) {
							mApp.refreshUserInfo();
							// Posted after user info is refreshed and before finish() is called.
							mEventBus.post(new CloseBindCountEvent());
							ToastUtils.showShort(result.message);
							finish();
						} else {
							ToastUtils.showShort(result.message);
						}
					} catch (Exception e) {
						LogUtils.e(e);
						// String.valueOf turns a null exception message into the text "null"
						// instead of passing null on.
						ToastUtils.showShort(String.valueOf(e.getMessage()));
					} finally {
						cancelDialog();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					cancelDialog();
				}
			}));
		} else if (isGetYzm == v) {
			// Shows the dialog with a title, a text and one confirm button.
			new MaterialDialog.Builder(mActivity)
					.title(R.string.isGetYzmTxtTitle)
					.content(R.string.isGetYzmTxtDes)
					.positiveText(R.string.confirm)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

						}
					}).show();
		}
	}

	@Override
	public String getTitleString() {
		// Reuses the title string of EmailTiHuanActivity.
		return getString(R.string.title_EmailTiHuanActivity);
	}

}
