/*
 * Screen for replacing the account's email. The user types a new address, asks for a code, then
 * submits the address and the code together. onClick routes every tap by comparing the clicked
 * view with the bound fields. Asking for a code starts the TimeCount countdown before the request
 * is queued, and each failure path stops it again, so a successful send leaves it running.
 * Submitting shows a progress dialog that every response and error path closes; a success
 * refreshes user info and closes the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邮箱更换
 */

public class EmailTiHuanActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.email)
	EditText email;
	/**
	 * Tapped to request a code; also handed to TimeCount when it is built.
	 */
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
	 * Built in onCreate, started by the code-request branch before sending, and stopped there on a
	 * non-zero code, a parse failure or a network error.
	 */
	private TimeCount time;
	@BindView(R.id.isGetYzm)
	TextView isGetYzm;
	@BindView(R.id.zzFrameLayout)
	ZZFrameLayout zzFrameLayout;
	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.rightBtn)
	ImageButton rightBtn;
	@BindView(R.id.previewBtn)
	TextView previewBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs for 60000 ms in 1000 ms steps, which is sixty ticks, with getyzm handed to it.
		time = new TimeCount(60000, 1000, getyzm);//构造CountDownTimer对象
	}

	private void chongXinYanZheng() {
		getyzm.setText(getString(R.string.revalidation));
		getyzm.setClickable(true);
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


	/**
	 * Matches v by identity against the bound views; each branch below handles one of the views
	 * registered in initView.
	 */
	@Override
	public void onClick(View v) {
		if (v == getyzm) {
			yzm.requestFocus();
			String tmail = email.getText().toString();
			// The address format is checked only in this branch, while the submit branch checks
			// for empty text alone. An invalid address returns before time.start(), so no
			// countdown begins.
			if (!StringUtils.isEmail(tmail)) {
				ToastUtils.showShort(getString(R.string.jpdingdan_hint9));
				return;
			}
			Map<String, String> params = new HashMap<>(10);
			params.put("email", tmail);
			// Started before the request is queued, so the callbacks below must stop it on every
			// failure.
			time.start();//获取验证码开始计时
			mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.houseapp.example/app6.5/index.php/wechatapp/Manage/sendBindEmailCode", params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					LogUtils.v(jsonObject.toString());
					try {
						NoDataResult result = new Gson().fromJson(jsonObject.toString(), NoDataResult.class);
						// Only a non-zero code is handled here; on code 0 nothing is shown and the
						// countdown keeps running.
						if (result.code != 0) {
							time.stop();
							ToastUtils.showShort(result.message);
						}
					} catch (Exception e) {
						// A response that Gson cannot map also stops the countdown, without a
						// message to the user.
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
			// The checks run in order, so with both fields blank only the email hint appears.
			if (TextUtils.isEmpty(tmail)) {
				ToastUtils.showShort(getString(R.string.email_hint_activity_yanzheng_email));
				return;
			}
			if (TextUtils.isEmpty(tyzm)) {
				ToastUtils.showShort(getString(R.string.yzm_tishi));
				return;
			}
			Map<String, String> params = new HashMap<>(10);
			params.put("email", tmail);
			params.put("code", tyzm);
			// Paired with cancelDialog in the finally block and in the error listener, so the
			// dialog closes on every outcome.
			showDialog();
			mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.houseapp.example/app6.5/index.php/wechatapp/Manage/changeEmail", params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					LogUtils.v(jsonObject.toString());
					try {
						NoDataResult result = new Gson().fromJson(jsonObject.toString(), NoDataResult.class);
						if (result.code == 0) {
							// On success the user info is refreshed before the toast and finish().
							mApp.refreshUserInfo();
							ToastUtils.showShort(result.message);
							finish();
						} else {
							ToastUtils.showShort(result.message);
						}
					} catch (Exception e) {
						LogUtils.e(e);
						// Shows the response's own message field and uses the exception text only
						// when that field is absent.
						ToastUtils.showShort(jsonObject.optString("message", e.getMessage()));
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
			// Shows a dialog with a title, a text and a single confirm button.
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
		return getString(R.string.title_EmailTiHuanActivity);
	}

}
