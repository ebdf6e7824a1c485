/*
 * Lets the user set when a listed house can be rented, plus a general notice, and saves these to
 * the server. The house arrives as a HouseInfo extra. firstRequest reuses the lease data cached on
 * it or fetches that data, and updateUI copies it into two mutually exclusive check boxes, two
 * date labels and a text field. onEventMainThread fills the date labels from a JpSelectTimeEvent.
 * saveMessage validates the form and posts it; on success it writes the saved values back into
 * houseInfo and broadcasts a MyHouseEvent.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pickerview.TimePopupWindow;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.dialog.TimeDialog;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.JpSelectTimeEvent;
import com.braredex.uhouzzbuy.events.MyHouseEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.RentTimeResult;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.model.bean.TiaoJian;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/****************************
 * 包名：com.braredex.uhouzzbuy.activitys
 * 描述：租房设置activity
 ***************************/
public class RentSetActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	@BindView(R.id.backBtn)
	ImageButton back;//返回键
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.previewBtn)
	TextView saveData;//保存按钮
	@BindView(R.id.rent_set_layout)
	LinearLayout layout;//下面的布局
	/**
	 * onCheckedChanged keeps this box the opposite of checkBox2. While it is checked, the lease
	 * has no fixed dates and the date labels are cleared.
	 */
	@BindView(R.id.check1)
	CheckBox checkBox1;//随时可以入住
	/**
	 * While checked, the date section is shown and saveMessage requires both a start and an end
	 * date.
	 */
	@BindView(R.id.check2)
	CheckBox checkBox2;//这个房间单间租  （长租）
	@BindView(R.id.in)
	RelativeLayout in;//入住
	@BindView(R.id.out)
	RelativeLayout out;//退房
	@BindView(R.id.save)
	TextView save;//保存
	@BindView(R.id.inTxt)
	TextView inTxt;
	@BindView(R.id.outTxt)
	TextView outTxt;
	@BindView(R.id.input)
	EditText input;
	private TimePopupWindow inTime;
	private TimePopupWindow outTime;
	/**
	 * Holds the labels set in initView and the times copied from JpSelectTimeEvent; the same
	 * instance is handed to every TimeDialog.
	 */
	private TiaoJian tiaoJian;//选择时间的实体类
	@BindView(R.id.ll_fixed_lease)
	LinearLayout mLlFixedLease;

	/**
	 * Copied from houseInfo.hid and sent as "hid" in both the fetch and the save request.
	 */
	private String hid;//房源id
	/**
	 * Read from extra "object1" with 5 as the default; only the value 2 changes behaviour, by
	 * adding status=1 to the save request.
	 */
	private int status;//来自哪个界面
	/**
	 * Shared with MyHouseEvent subscribers. Its rentTimeResult acts as a cache, so firstRequest
	 * skips the network once it is set.
	 */
	private HouseInfo houseInfo;//房源实体类

	/**
	 * 返回时间
	 *
	 * @param date
	 */
	public static String getTime(Date date) {
		String result = "";

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		result = format.format(date);
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CheckFirstRequest(FIRST);//初始化页面与数据获取和数据显示
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initData() {
		if (getIntent() != null) {
			houseInfo = getIntent().getParcelableExtra("object");//houseInfo实体类
			hid = houseInfo.hid;//获取hid，请求网络用
			status = getIntent().getIntExtra("object1", 5);
		}
	}


	@Override
	public void initView() {
		// Sets the header title and turns previewBtn into the visible save button; onClick routes
		// previewBtn to saveMessage.
		title.setText(getString(R.string.constant_RentSetActivity));
		saveData.setText(getString(R.string.save));
		saveData.setVisibility(View.VISIBLE);
		// 点击事情
		back.setOnClickListener(this);
		saveData.setOnClickListener(this);
		checkBox1.setOnCheckedChangeListener(this);
		checkBox2.setOnCheckedChangeListener(this);
		in.setOnClickListener(this);
		out.setOnClickListener(this);
		save.setOnClickListener(this);

		// tiaoJian is created only here, so onEventMainThread and the date dialogs depend on
		// initView having run.
		tiaoJian = new TiaoJian();
		tiaoJian.fromText = "入住";
		tiaoJian.returnText = "退房";
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the extras below come from it, and
		// the screen reloads with FIRST.
		setIntent(intent);
		if (getIntent() != null) {
			houseInfo = getIntent().getParcelableExtra("object");
			hid = houseInfo.hid;
			status = getIntent().getIntExtra("object1", 5);
			CheckFirstRequest(FIRST);
		}
	}

	@Override
	public void firstRequest(final int mState) {
		// mState is used only for showNetError. If houseInfo already carries a rentTimeResult,
		// from an earlier fetch or a successful save, no request is sent and the form is filled
		// straight from it.
		if (houseInfo.rentTimeResult == null) {
			Map<String, String> map = new HashMap<>(10);
			map.put("hid", hid);
			mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental.example/app6.5/index.php/wechatapp/customer/getLeaseTime", map, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject object) {
							LogUtils.v(object.toString());
							try {
								Gson gson = new Gson();
								// A parse error, or any exception from the UI updates after it,
								// lands in the catch and shows the network error instead of the
								// data.
								RentTimeResult rentTimeResult = gson.fromJson(object.toString(), RentTimeResult.class);
								cancelDialog();
								houseInfo.rentTimeResult = rentTimeResult;
								MyHouseEvent myHouseEvent = new MyHouseEvent();
								myHouseEvent.houseInfo = houseInfo;
								// Subscribers receive the houseInfo with its fetched lease data,
								// which also serves as the cache for later calls on the same
								// object.
								mEventBus.post(myHouseEvent);
								updateUI();
								showData(1);
							} catch (Exception e) {
								showNetError(mState);
							}
						}
					}
					, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					showNetError(mState);
				}
			})
			);
		} else {
			updateUI();
			showData(1);
		}
	}

	/**
	 * 更新主界面显示
	 */
	private void updateUI() {
		// isleasetime "0" checks checkBox1, and any other integer checks checkBox2. For example,
		// "1" selects fixed dates and lets the decoded avaiabletime and checkouttime fill the
		// labels. An empty or missing value keeps num at 0, so the boxes are untouched and no
		// dates are shown.
		if (houseInfo.rentTimeResult != null) {
			String isleasetime = houseInfo.rentTimeResult.data.isleasetime;
			int num = 0;
			if (isleasetime != null && isleasetime.length() != 0) {
				num = Integer.parseInt(isleasetime);
				if (num == 0) {
					checkBox1.setChecked(true);
					checkBox2.setChecked(false);
				} else {
					checkBox1.setChecked(false);
					checkBox2.setChecked(true);
				}
			}

			String avaiabletime = houseInfo.rentTimeResult.data.avaiabletime;
			// Uri.decode leaves text without % escapes unchanged, so raw values cached by
			// saveMessage display as entered.
			String avaiabletimeDecode = Uri.decode(avaiabletime);
			if (avaiabletimeDecode != null && avaiabletimeDecode.length() != 0 && num != 0) {
				inTxt.setText(avaiabletimeDecode);
			}

			String checkouttime = houseInfo.rentTimeResult.data.checkouttime;
			String checkouttimeDecode = Uri.decode(checkouttime);
			if (checkouttimeDecode != null && checkouttimeDecode.length() != 0 && num != 0) {
				outTxt.setText(checkouttimeDecode);
			}

			String generalnotice = houseInfo.rentTimeResult.data.generalnotice;
			String generalnoticeDecode = Uri.decode(generalnotice);
			// The notice is filled whatever isleasetime says. The cursor moves to its end, and
			// then the whole text is selected, so typing replaces it.
			if (generalnoticeDecode != null && generalnoticeDecode.length() != 0) {
				input.setText(generalnoticeDecode);
				input.setSelection(generalnoticeDecode.length());
				input.selectAll();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// backBtn asks for confirmation and previewBtn saves. in and out open the date dialog only
		// while checkBox2 is checked; out otherwise hints when checkBox1 is checked and logs when
		// neither box is.
		int id = v.getId();
		if (id != R.id.backBtn) {
			if (id != R.id.in) {
				if (id != R.id.out) {
					if (id == R.id.previewBtn) {
						saveMessage();
					}
				} else {
					if (checkBox2.isChecked()) {
						new TimeDialog(mActivity, tiaoJian, null).show();
					} else if (checkBox1.isChecked()) {
						ToastUtils.showShort(getString(R.string.info2_text_activity_rent_set));
					} else {
						LogUtils.v("出现其他情况");
					}
				}
			} else {
				if (checkBox2.isChecked()) {
					new TimeDialog(mActivity, tiaoJian, null).show();
				}
			}
		} else {
			editPagePrompt();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key opens the same leave confirmation as backBtn.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			editPagePrompt();
		}
		return false;
	}

	/**
	 * Only the positive button finishes the activity; cancelling just closes the dialog and keeps
	 * the edits.
	 */
	public void editPagePrompt() {
		new MaterialDialog.Builder(mActivity)
			.content(R.string.edit_page_prompt)
			.positiveText(R.string.confirm)
			.negativeText(R.string.cancel)
			.onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					finish();
				}
			}).show();
	}

	private void saveMessage() {
		// Captured as finals so the response callback caches exactly the values that were sent.
		final String inTxtStr = inTxt.getText().toString();
		final String outTxtStr = outTxt.getText().toString();
		final String inputStr = input.getText().toString();
		// The notice is checked first, then the start and end dates, but only for fixed dates. The
		// first failure shows its toast and nothing is sent.
		if (inputStr.length() == 0) {
			ToastUtils.showShort(getString(R.string.diary_content_not_empty));
		} else {
			if (checkBox2.isChecked()) {
				if (TextUtils.isEmpty(inTxtStr)) {
					ToastUtils.showShort(getString(R.string.rent_hous_booking_hint1));
					return;
				}
				if (TextUtils.isEmpty(outTxtStr)) {
					ToastUtils.showShort(getString(R.string.rent_hous_booking_hint6));
					return;
				}
			}
			Map<String, String> map = new HashMap<>(10);
			map.put("hid", hid);

			// isLeaseTime "0" means any time and "1" means fixed dates, matching how updateUI
			// reads it. Dates are added only when non-empty.
			if (checkBox1.isChecked()) {
				map.put("isLeaseTime", "0");
			} else {
				map.put("isLeaseTime", "1");
				if (!TextUtils.isEmpty(inTxtStr)) {
					map.put("startTime", inTxtStr);
				}
				if (!TextUtils.isEmpty(outTxtStr)) {
					map.put("endTime", outTxtStr);
				}
			}

			map.put("remark", inputStr);

			if (status == 2) {
				map.put("status", "1");
			}

			// The progress dialog is dismissed by the finally block or the error listener, so it
			// closes on success, on a server error, on an exception and on a network failure.
			showDialog();

			mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental.example/app6.5/index.php/wechatapp/customer/saveLeaseTime", map, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject object) {
						LogUtils.v(object.toString());
						try {
							// On code 0 the saved state is rebuilt locally instead of being
							// refetched. With checkBox1 checked, both dates are null and
							// isleasetime is "0"; otherwise the sent dates and "1" are kept. The
							// next firstRequest reuses this value, and isEdited is set for
							// MyHouseEvent subscribers.
							if (object.getInt("code") == 0) {
								String avaiabletime = null;
								String checkouttime = null;
								if (!checkBox1.isChecked()) {
									avaiabletime = inTxtStr;
								}
								if (!checkBox1.isChecked()) {
									checkouttime = outTxtStr;
								}
								RentTimeResult.DataEntity dataEntity = new RentTimeResult.DataEntity();
								dataEntity.avaiabletime = avaiabletime;
								dataEntity.checkouttime = checkouttime;
								dataEntity.isleasetime = checkBox2.isChecked() ? "1" : "0";
								dataEntity.generalnotice = inputStr;
								RentTimeResult rentTimeResult = new RentTimeResult();
								rentTimeResult.data = dataEntity;
								houseInfo.rentTimeResult = rentTimeResult;
								houseInfo.isEdited = true;
								MyHouseEvent myHouseEvent = new MyHouseEvent();
								myHouseEvent.houseInfo = houseInfo;
								mEventBus.post(myHouseEvent);
								ToastUtils.showShort(getString(R.string.fy_part_saved));
								finish();
							} else {
								// Any other code shows the server's message and keeps the screen
								// open.
								ToastUtils.showShort(object.getString("message"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							cancelDialog();
						}
					}
				}
				, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						cancelDialog();
					}
				})
			);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Setting the other box fires this listener again, and the nested call ends because
		// setting a box to its current state fires nothing. For example, checking check1 unchecks
		// check2, whose callback sets check1 to true again, a no-op.
		switch (compoundButton.getId()) {
			case R.id.check1:
				checkBox2.setChecked(!isChecked);
				updateLeaseUI();
				break;
			case R.id.check2:
				checkBox1.setChecked(!isChecked);
				updateLeaseUI();
				break;
			default:
				break;
		}
		// Switching to any-time availability clears both date labels, so old fixed dates are
		// neither shown nor sent.
		if (checkBox1.isChecked()) {
			inTxt.setText(null);
			outTxt.setText(null);
		}
	}

	// 更新长期租房时间选择框
	private void updateLeaseUI() {
		if (checkBox2.isChecked()) {
			mLlFixedLease.setVisibility(View.VISIBLE);
		} else {
			mLlFixedLease.setVisibility(View.GONE);
		}
	}

	@Override
	public void onEventMainThread(IEvent event) {
		super.onEventMainThread(event);
		// Copies the picked times and weekdays into tiaoJian, the object given to each TimeDialog,
		// and shows the two times in the labels.
		if (event instanceof JpSelectTimeEvent) {
			JpSelectTimeEvent jpSelectTimeEvent = (JpSelectTimeEvent) event;
			tiaoJian.goTime = jpSelectTimeEvent.time;
			tiaoJian.goWeek = jpSelectTimeEvent.xingqi;
			tiaoJian.comeTime = jpSelectTimeEvent.time1;
			tiaoJian.comeWeek = jpSelectTimeEvent.xingqi1;
			inTxt.setText(tiaoJian.goTime);
			outTxt.setText(tiaoJian.comeTime);
		}
	}

	@Override
	protected int getLayoudId() {
		return R.layout.activity_rent_set;
	}

	@Override
	public String getTitleString() {
		// The header text comes from initView instead.
		return null;
	}

}
