/*
 * Refund screen for one order: it shows refund terms, offers phone and online support, and lets
 * the user apply for a refund. initData reads the order id (object), the order type (object1) and
 * an optional refund text. initView wires the buttons and either shows that text for types 2, 4
 * and 9 or fetches the rule for other types. The refund button asks for confirmation, posts the
 * order id with an empty reason, and on code 0 opens an order detail screen and posts an
 * AddAndDelEvent. A progress dialog covers the refund request and is closed on every outcome.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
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
import com.braredex.uhouzzbuy.events.AddAndDelEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.RefundRule;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 描述：退款申请
 * </p>
 */
public class AboutTuiKuanActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tuikuan_txt)
	TextView tuikuanTxt;

	@BindView(R.id.tuikuan_btn)
	Button tuikuanBtn;

	@BindView(R.id.zixun_phone)
	Button zixunPhone;

	@BindView(R.id.textView17)
	TextView textView17;

	@BindView(R.id.zixun_online)
	Button zixunOnline;

	@BindView(R.id.zzFrameLayout)
	ZZFrameLayout zzFrameLayout;

	@BindView(R.id.backBtn)
	ImageButton backBtn;

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.rightBtn)
	ImageButton rightBtn;

	@BindView(R.id.previewBtn)
	TextView previewBtn;

	/**
	 * 订单ID
	 */
	private String id;

	/**
	 * 订单类型
	 */
	private String type;

	/**
	 * 上一界面传入的退款说明，类型2、4、9直接显示，不调用获取规则接口
	 */
	private String refundDesc;

	@Override
	protected int getLayoudId() {
		return R.layout.activity_about_tuikuan;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// One listener serves every button, so the clicked view is matched by reference.
		if (backBtn == v) {
			finish();
		} else if (zixunPhone == v) {
			mApp.showPhoneDialog(mActivity);
		} else if (zixunOnline == v) {
			Map<String, String> params = new HashMap<String, String>(10);
			params.put(getString(R.string.constant_AboutTuiKuanActivity), getString(R.string.constant1_AboutTuiKuanActivity));
			// This entry carries the order id; the source label below reuses the screen title.
			params.put(getString(R.string.constant2_AboutTuiKuanActivity), id);
			params.put("来源", getString(R.string.title_AboutTuiKuanActivity));
			mApp.onlineSupportURL(params, mActivity);
		} else if (tuikuanBtn == v) {
			// Nothing is sent unless the user confirms; cancel just closes the dialog.
			new MaterialDialog.Builder(mActivity).content(R.string.jporder_hint6)
					.positiveText(R.string.confirm).negativeText(R.string.cancel)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							Map<String, String> params = new HashMap<String, String>(10);
							params.put("orderId", id);
							// The reason is always sent as an empty string.
							params.put("reason", "");
							// Shown before queuing. The finally block and the error listener both
							// close it, so each reply path ends with the dialog gone.
							showDialog();
							mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-backend.example/api6.5/index.php/wechatapp/House/applyRefund", params, new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									LogUtils.v(response.toString());
									try {
										NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
										if (result.code == 0) {
											// Type 3 opens MeHStayCustomOrderXQActivity and any
											// other type opens MeOrderXQActivity. Both receive the
											// same object and object1 extras this screen was
											// started with.
											if (type.equals("3")) {
												Intent intent = new Intent(mActivity, MeHStayCustomOrderXQActivity.class);
												intent.putExtra("object", id);
												intent.putExtra("object1", type);
												startActivity(intent);
												mEventBus.post(new AddAndDelEvent());
											} else {
												Intent intent = new Intent(mActivity, MeOrderXQActivity.class);
												intent.putExtra("object", id);
												intent.putExtra("object1", type);
												startActivity(intent);
												mEventBus.post(new AddAndDelEvent());
											}
										} else {
											// A non-zero code only shows a toast; the screen stays
											// open.
											ToastUtils.showShort(getString(R.string.tuikuan_fail));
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
					}).show();
		}
	}

	@Override
	public void initData() {
		id = getIntent().getStringExtra("object");
		type = getIntent().getStringExtra("object1");
		// Without the extra, refundDesc stays null, and the setText in initView then shows empty
		// text.
		if (getIntent().hasExtra("payrent_refund_desc")) {
			refundDesc = getIntent().getStringExtra("payrent_refund_desc");
		}
	}


	/**
	 * 获取退款规则
	 */
	private void getRefundDesc() {
		Map<String, String> params = new HashMap<String, String>(10);
		params.put("orderId", id);
		mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-backend.example/api6.5/index.php/wechatapp/region/refundRule", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtils.v(response.toString());
				try {
					RefundRule result = new Gson().fromJson(response.toString(), RefundRule.class);
					if (result.code == 0) {
						if (!StringUtils.isKong(result.data.rule)) {
							// Trace: type 3 is fetched and its rule is shown. Type 1 is fetched,
							// but its rule is not shown because 1 is not 2, 3 or 4. Types 2 and 4
							// never reach this request from initView.
							if (type.equals("2") || type.equals("3") || type.equals("4")) {
								tuikuanTxt.setText(result.data.rule);
							}
						}
					}
					// Called for any parsed reply, including a non-zero code, so the content view
					// appears even when no rule was set.
					showData(1);
				} catch (Exception e) {
					showNetError(REFRESH);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(REFRESH);
			}
		}));
	}


	@Override
	public void initView() {
		backBtn.setOnClickListener(this);
		mApp.setUnLine(tuikuanBtn);
		tuikuanBtn.setOnClickListener(this);
		zixunPhone.setOnClickListener(this);
		zixunOnline.setOnClickListener(this);
		// type must be non-null here, so the object1 extra is required; a missing one throws on
		// equals.
		if(type.equals("2" ) || type.equals("4") || type.equals("9")){
			// 直接显示传递过来的退款说明，不调用接口
			tuikuanTxt.setText(refundDesc);
		} else {
			// 调用接口获取退款规则
			getRefundDesc();
		}
	}

	@Override
	public String getTitleString() {
		return getString(R.string.title_AboutTuiKuanActivity);
	}

	@Override
	public void firstRequest(int mState) {

	}

}
