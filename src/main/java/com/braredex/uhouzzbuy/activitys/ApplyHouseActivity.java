/*
 * Drives an enquiry form for renting a whole house or a single room of a shared house. initView
 * restores earlier contact details from SPUtils, builds the sex and move-in date pickers, and
 * fetches the house detail. On code 0, that response fills the header and triggers a second
 * request that loads the city's schools into a picker. onClick opens the pickers and the area-code
 * screen, and sends the verification-code request. sendFk validates the form and posts it using
 * the saved houseResult. onPause writes the fields back to SPUtils, and QuHaoEvent replaces the
 * area code that both requests read from the phoneQuhao tag.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pickerview.OptionsPopupWindow;
import com.pickerview.TimePopupWindow;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ApplySchoolResult;
import com.braredex.uhouzzbuy.model.HouseResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.model.bean.Room;
import com.braredex.uhouzzbuy.retrofit.RetrofitApi;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApplyHouseActivity extends BaseActivity implements
        View.OnClickListener {

	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.rightBtn)
	ImageButton rightBtn;
	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.houseBg)
	ImageView houseBg;
	@BindView(R.id.houseTitle)
	TextView houseTitle;
	@BindView(R.id.houseInfo1)
	TextView houseInfo1;
	@BindView(R.id.houseInfo2)
	TextView houseInfo2;

	@BindView(R.id.fl_leave_message)
	FrameLayout flLeaveMessage;

	@BindView(R.id.fk_send)
	Button fkSend;
	/**
	 * The text is only a display label; the tag holds the bare country code that the code request
	 * and sendFk send as countryCode.
	 */
	@BindView(R.id.phone_quhao)
	TextView phoneQuhao;// 区号
	@BindView(R.id.phone_quhao_layout)
	LinearLayout phoneQuhaoLayout;// 区号layout
	@BindView(R.id.ll_houzz_type)
	LinearLayout llHouzzType;// 选择户型

	@BindView(R.id.schoolTitle)
	TextView schoolTitle;// 学校名称
	@BindView(R.id.schoolEdit)
	TextView schoolEdit;
	@BindView(R.id.schoolLayout)
	LinearLayout schoolLayout;

	@BindView(R.id.tv_house_type)
	TextView tvHouseType;
	@BindView(R.id.tv_live_date)
	TextView tvLiveDate;// 入住日期
	@BindView(R.id.ll_live_date)
	LinearLayout llLiveDate;// 入住日期选择

	@BindView(R.id.tv_sex)
	TextView tvSex;// 性别
	@BindView(R.id.ll_sex_select)
	TextView llSexSelect;// 性别选择

	@BindView(R.id.fk_name)
	EditText fkName;// 姓名
	@BindView(R.id.fk_phone)
	EditText fkPhone;// 手机
	@BindView(R.id.fk_email)
	EditText fkEmail;// email

	@BindView(R.id.wexinEdit)
	EditText wexinEdit;// 微信

	@BindView(R.id.budgetTitle)
	TextView budgetTitle;// 预算
	@BindView(R.id.budgetTitleSign)
	TextView budgetTitleSign;// 预算前缀
	@BindView(R.id.budgetEdit)
	EditText budgetEdit;
	@BindView(R.id.budgetLayout)
	LinearLayout budgetLayout;
	@BindView(R.id.previewBtn)
	TextView previewBtn;

	@BindView(R.id.et_yzm)
	EditText etYzm;// 验证码
	@BindView(R.id.getyzm)
	TextView getyzm;// 获取验证码按钮
	@BindView(R.id.ll_findroommate_house)
	LinearLayout llFindroommateHouse;
	@BindView(R.id.ll_leave_message)
	LinearLayout llLeaveMessage;

	/**
	 * Nothing here assigns it, so it stays empty and sendFk sends houseResult.data.rid instead.
	 */
	private String rid = "";// 地区
	/**
	 * Taken from the intent and used only to add schoolId to the house detail request.
	 */
	private String schoolId = "";// 学校Id

	/**
	 * Set by the school picker; sendFk adds schoolId only once a school has been picked.
	 */
	String select_schoolId = "";
	private String hid;
	/**
	 * Null until the detail request returns; sendFk refuses to submit while it or its data is
	 * null.
	 */
	private HouseResult houseResult;
	/**
	 * When non-empty the screen is for that one room of a shared house; when empty it is for the
	 * whole house.
	 */
	private String roomId;

	private OptionsPopupWindow sexOption;// 性别选择
	private TimePopupWindow rentDate;// 入住日期选择
	private PhoneTextWatcher phoneTextWatcher;// 手机号码格式
	private String mName, mQuhao, mPhone, mEmail, mQQ, mWetchat,
			mBudget, mBudgetSign, mBirthday;
	/**
	 * Normalised in initView to MAN or WOMAN and sent as gender.
	 */
	String mSex;
	OptionsPopupWindow schoolOption;
	public static final String WOMAN = "F";
	public static final String MAN = "M";
	/**
	 * Countdown bound to getyzm: started when a code is requested, stopped when the request fails.
	 */
	private TimeCount time;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoudId() {
		return R.layout.activity_apply_house;
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		hid = intent.getStringExtra("hid");
		schoolId = intent.getStringExtra("schoolId");
		roomId = intent.getStringExtra("roomId");
	}

	@Override
	public void initView() {
		// 监听事件
		phoneQuhao.setOnClickListener(this);
		fkSend.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		llHouzzType.setOnClickListener(this);
		llSexSelect.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		llLiveDate.setOnClickListener(this);
		getyzm.setOnClickListener(this);
		// 60000 ms total in 1000 ms steps gives a 60-tick countdown.
		time = new TimeCount(60000, 1000, getyzm);
		// 初始化手机号信息
		phoneQuhao.setText(getString(R.string.area_code_default));
		// The default tag matches the default area-code label, and serves as countryCode until a
		// QuHaoEvent replaces it.
		phoneQuhao.setTag("+86");

		// 填充
		mName = SPUtils.getInstance().getString("KEY_NAME", "");
		// This form saves MAN or WOMAN, CustomActivity "1" or "2" under the same key; "1" (also the
		// default) or MAN selects MAN, any other value WOMAN.
		mSex = SPUtils.getInstance().getString("KEY_SEX", "1");
		mBirthday = SPUtils.getInstance().getString("KEY_BIRTHDAY",
				"");
		mQuhao = SPUtils.getInstance()
				.getString("KEY_QUHAOPHONE", "");
		// Spaces are stripped both here and in onPause, so the restored value has the same form as
		// the value the requests send.
		mPhone = SPUtils.getInstance().getString("KEY_PHONE", "")
				.replace(" ", "");
		mEmail = SPUtils.getInstance().getString("KEY_EMAIL", "");
		mWetchat = SPUtils.getInstance().getString("KEY_WECHAT", "");
		mBudget = SPUtils.getInstance().getString("KEY_BUDGET", "");
		mBudgetSign = SPUtils.getInstance().getString(
				"KEY_BUDGET_SIGN", "");
		// A failure while filling fields is only printed; the pickers and the detail request below
		// are still set up.
		try {
			fkName.setText(mName);
			// Puts the caret after the restored name.
			fkName.setSelection(mName.length());
			fkPhone.setText(mPhone);
			fkEmail.setText(mEmail);
			wexinEdit.setText(mWetchat);
			budgetEdit.setText(mBudget);
			// KEY_BIRTHDAY holds the move-in date text that onPause saves, so the date row is
			// shown only when one was saved.
			if (!StringUtils.isKong(mBirthday)) {
				tvLiveDate.setVisibility(View.VISIBLE);
				tvLiveDate.setText(mBirthday);
			}
			// For example, a stored "2" or "F" ends as WOMAN, while "1" or "M" ends as MAN.
			if ("1".equals(mSex) || MAN.equals(mSex)) {
				tvSex.setText(getResources().getString(R.string.man));
				mSex = MAN;
			} else {
				tvSex.setText(getResources().getString(R.string.woman));
				mSex = WOMAN;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		rentDate = new TimePopupWindow(this,
				TimePopupWindow.Type.YEAR_MONTH_DAY);
		// The selectable years run from the current year to 2100.
		rentDate.setRange(Calendar.getInstance().get(Calendar.YEAR), 2100);
		rentDate.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(java.util.Date date) {
				try {
					// Formatting and reparsing today drops the time of day and yields midnight, so
					// picking today passes (compareTo ≥ 0) and any earlier day is rejected with a
					// toast.
					Date dateStart = format.parse(format
							.format(new Date(System.currentTimeMillis())));
					if (date.compareTo(dateStart) < 0) {
						ToastUtils.showShort(getString(R.string.activity_rent_house_booking_hint6));
						return;
					}
					tvLiveDate.setVisibility(View.VISIBLE);
					// getTime renders the date with the shared yyyy-MM-dd format; onPause and
					// sendFk read this text.
					tvLiveDate.setText(getTime(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
		phoneTextWatcher = new PhoneTextWatcher(fkPhone);
		fkPhone.addTextChangedListener(phoneTextWatcher);
		sexOption = new OptionsPopupWindow(this);
        final ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.man));
        list.add(getString(R.string.woman));
        // With the two options the count is even, so 3 rows are made visible; an odd count would
        // be used as is.
        if (list.size() % 2 == 0) {
            sexOption.wheelOptions.setVisibleItems(list.size() + 1);
        } else {
            sexOption.wheelOptions.setVisibleItems(list.size());
        }
        sexOption.setPicker(list);
        // The chosen label is compared with the man string to map the choice to MAN or WOMAN.
        sexOption.setOnoptionsSelectListener((options1, option2, options3) -> {
            tvSex.setVisibility(View.VISIBLE);
            tvSex.setText(list.get(options1));
            if (list.get(options1).equals(getString(R.string.man))) {
                // 选择男
                mSex = MAN;
            } else {
                // 选择女
                mSex = WOMAN;
            }
        });

		Map<String, String> requestParam = new HashMap<>(10);
		requestParam.put("hid", hid);

		if (!StringUtils.isKong(schoolId)) {
			requestParam.put("schoolId", schoolId);
		}

		// compose(bindToLifecycle()) ties the subscription to the activity's lifecycle.
		RetrofitApi.getInstance().rqHouseDetail("https://api.rental.example/app6.5/index.php/wechatapp/House/houseDetail",
				requestParam).compose(compose(bindToLifecycle()))
				.subscribe(houseResult -> {
					// Stored whatever the code is, so sendFk's null check passes once any response
					// arrives.
					ApplyHouseActivity.this.houseResult = houseResult;
					// Only code 0 fills the header and loads schools; any other code leaves the
					// header as laid out.
					if (houseResult.code == 0) {
						// 合租
						if (!StringUtils.isKong(roomId)) {
							// Any exception while walking the rooms is swallowed, which can leave
							// the header partly filled.
							try {
								// 大房型
								for (int i = 0; i < houseResult.data.rooms.size(); i++) {
									// 小房间
									for (Room.RoomsBean roomsBean : houseResult.data.rooms
											.get(i).rooms) {
										// Rooms are matched by id. The break leaves only the inner
										// loop, and the outer loop keeps scanning the remaining
										// room types.
										if (roomsBean.id.equals(roomId)) {
											ImageLoader.getInstance().displayImage(
													roomsBean.thumburl,
													houseBg,
													ZZApplication.options_gray_background);
											houseTitle
													.setText(roomsBean.title);
											// Appends the rent unit to the current title, e.g. a
											// title "Budget" with unit "week" becomes
											// "Budget(week)".
											budgetTitle
													.setText(budgetTitle
															.getText()
															.toString()
															+ "("
															+ roomsBean.rentunit
															+ ")");

											// 预算
											if (!StringUtils
													.isKong(houseResult.data.sign)) {
												budgetTitleSign
														.setText(houseResult.data.sign);
												// The sign is also saved under KEY_BUDGET_SIGN.
												SPUtils.getInstance().put(
														"KEY_BUDGET_SIGN",
														houseResult.data.sign);
											}

											// Builds the area text, e.g. min 20 and area 20 gives
											// "20m²". A min that isEquals matches with "0.00" and
											// an area of 25 gives "25m²". Min 20 and area 25 gives
											// "20m² - 25m²".
											StringBuffer house_detail = new StringBuffer();
											// 卧室平米
											if (!StringUtils
													.isKong(roomsBean.min_area)
													&& !StringUtils
															.isKong(roomsBean.area)
													&& !isEquals(
															roomsBean.area,
															"0.00")) {
												if (roomsBean.min_area
														.equals(roomsBean.area)) {
													house_detail.append(
															roomsBean.min_area
																	+ "m²")
															.toString();
												} else {
													if (isEquals(
															roomsBean.min_area,
															"0.00")) {
														house_detail
																.append(roomsBean.area
																		+ "m²")
																.toString();
													} else {
														house_detail
																.append(roomsBean.min_area
																		+ "m²"
																		+ " - "
																		+ roomsBean.area
																		+ "m²")
																.toString();
													}
												}
											}
											// The "|" separator needs the same area condition plus
											// a bed type or bed size. Type and size are then
											// joined with no separator between them.
											if (!StringUtils
													.isKong(roomsBean.min_area)
													&& !StringUtils
															.isKong(roomsBean.area)
													&& !isEquals(
															roomsBean.area,
															"0.00")
													&& (!StringUtils
															.isKong(roomsBean.bedtype) || !StringUtils
															.isKong(roomsBean.bedsize))) {
												house_detail.append("|")
														.toString();
											}
											// 卧室大小和床
											if (!StringUtils
													.isKong(roomsBean.bedtype)) {
												house_detail.append(
														roomsBean.bedtype)
														.toString();
											}
											if (!StringUtils
													.isKong(roomsBean.bedsize)) {
												house_detail.append(
														roomsBean.bedsize)
														.toString();
											}
											// The line is hidden when nothing was built.
											if (!StringUtils
													.isKong(house_detail
															.toString())) {
												houseInfo1.setText(house_detail
														.toString());
											} else {
												houseInfo1
														.setVisibility(View.GONE);
											}
											// The second line holds the start date, a " | "
											// separator when both start date and term exist, and
											// the term followed by its unit.
											StringBuffer house_detail1 = new StringBuffer();
											// 起租日期
											if (!StringUtils.isKong(roomsBean.from_date)) {
												house_detail1.append(getString(R.string.start_rent_time) + roomsBean.from_date)
														.toString();
											}
											if (!StringUtils.isKong(roomsBean.from_date)&& !StringUtils.isKong(roomsBean.rent_time)) {
												house_detail1.append(" | ").toString();
											}

											// 租期
											if (!StringUtils
													.isKong(roomsBean.rent_time)
													&& !"0"
															.equals(roomsBean.rent_time)) {
												// A term of "0" is left out.
												house_detail1
														.append(getString(R.string.rent_time)
																+ roomsBean.rent_time
																+ roomsBean.rentunit)
														.toString();
											}
											if (!StringUtils
													.isKong(house_detail1
															.toString())) {
												houseInfo2.setText(house_detail1
														.toString());
											} else {
												houseInfo2
														.setVisibility(View.GONE);
											}
											break;
										}
									}
								}
							} catch (Exception e1) {
							}
							// 完整住宅
						} else {
							// Whole-house branch: it uses the house-level image, title, unit and
							// sign instead of a room's.
							if (!StringUtils
									.isKong(houseResult.data.thumburl)) {
								ImageLoader
										.getInstance()
										.displayImage(
												houseResult.data.thumburl,
												houseBg,
												ZZApplication.options_gray_background);
							}
							budgetTitle.setText(budgetTitle.getText()
									.toString()
									+ "("
									+ houseResult.data.rentunit + ")");
							// 预算
							if (!StringUtils.isKong(houseResult.data.sign)) {
								budgetTitleSign
										.setText(houseResult.data.sign);
								SPUtils.getInstance().put(
										"KEY_BUDGET_SIGN",
										houseResult.data.sign);
							}
							if (!StringUtils.isKong(houseResult.data.title)) {
								houseTitle.setText(houseResult.data.title);
							}
							if (!StringUtils.isKong(houseResult.data.price)) {
								// Type "3" passes minprice, and every other type passes price.
								ZZApplication
										.getInstance()
										.setPriceText(
												houseInfo1,
												houseResult.data.typeid,
												houseResult.data.sign,
												houseResult.data.typeid
														.equals("3") ? houseResult.data.minprice
														: houseResult.data.price,
												mActivity);
							}
							// The whole house has no second info line.
							houseInfo2.setVisibility(View.GONE);
						}
						// 获取对应学校

						Map<String, String> params = new HashMap<>(10);
						// Schools are looked up by the house's city rid. This runs only after a
						// code-0 detail response, so schoolOption stays null until then and
						// onClick guards for that.
						params.put("cityId", houseResult.data.rid);

						// The dialog is cancelled in the finally block or in the error listener.
						showDialog();
						mApp.addToRequestQueue(new MyJsonObjectRequest(
								"https://api.rental.example/app6.5/index.php/wechatapp/region/getSchoolByCityid", params,
								new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										LogUtils.v(response.toString());
										try {
											final ApplySchoolResult applySchoolResult = new Gson()
													.fromJson(response.toString(),
															ApplySchoolResult.class);
											if (applySchoolResult.code == 0) {
												schoolOption = new OptionsPopupWindow(
														mActivity);
												final ArrayList<String> schoolList = new ArrayList<>();
												for (ApplySchoolResult.DataBean dataBean : applySchoolResult.data) {
													schoolList
															.add(MyConstants.isZh ? dataBean.chinesename
																	: dataBean.englishname);
												}
												schoolOption.setPicker(schoolList);
												schoolOption.setOnoptionsSelectListener((options1, option2, options3) -> {
                                                    schoolEdit.setText(schoolList.get(options1));
                                                    // schoolList is built in the same order as data, so
                                                    // the picker index selects the matching school id.
                                                    select_schoolId = applySchoolResult.data.get(options1).id;
                                                });
											}
										} catch (Exception e) {
											// A parse failure is reported through
											// showNetError(REFRESH).
											showNetError(REFRESH);
										} finally {
											cancelDialog();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										showNetError(REFRESH);
										cancelDialog();
									}
								}));
					}
				}, throwable -> {
					// On failure only a toast is shown; houseResult stays null, so sendFk stops at
					// its load check.
					ToastUtils.showShort(R.string.load_fail);
				});
	}

	@Override
	public void firstRequest(int mtag) {

	}

	/**
	 * Saves the current fields so the next initView can restore them. The move-in date text goes
	 * under KEY_BIRTHDAY and may be empty.
	 */
	@Override
	public void onPause() {
		super.onPause();
		SPUtils.getInstance().put("KEY_NAME",
				fkName.getText().toString());
		SPUtils.getInstance().put("KEY_SEX", mSex);
		SPUtils.getInstance().put("KEY_BIRTHDAY",
				tvLiveDate.getText().toString());
		SPUtils.getInstance().put("KEY_PHONE",
				fkPhone.getText().toString().replace(" ", ""));
		SPUtils.getInstance().put("KEY_EMAIL",
				fkEmail.getText().toString());
		SPUtils.getInstance().put("KEY_WECHAT",
				wexinEdit.getText().toString());
		SPUtils.getInstance().put("KEY_BUDGET",
				budgetEdit.getText().toString());
	}

	@Override
	public String getTitleString() {
		return getString(R.string.fill_in_apply_str);
	}

	@Override
	public void onClick(View v) {
		// Picker views and buttons are dispatched here; getyzm is checked separately below.
		if (fkSend == v) {
			sendFk();
		} else if (v == phoneQuhao) {
			// The chosen area code comes back as a QuHaoEvent handled in onEventMainThread.
			startActivity(new Intent(this, PhoneQuhaoActivity.class));
		} else if (v == backBtn) {
			editPagePrompt();
		} else if (v == llSexSelect) {
			// The picker anchors at the bottom of flLeaveMessage; the school and date pickers
			// below do the same.
			sexOption.showAtLocation(flLeaveMessage, Gravity.BOTTOM, 0, 0);
		} else if (v == schoolLayout) {
			// 学校列表尚未加载时不弹出
			if (schoolOption != null) {
				schoolOption.showAtLocation(flLeaveMessage, Gravity.BOTTOM,
						0, 0);
			}
		} else if (v == llLiveDate) {
			// The date picker opens positioned on today.
			rentDate.showAtLocation(flLeaveMessage, Gravity.BOTTOM, 0, 0,
					new Date(System.currentTimeMillis()));
		}

		// A code is sent only when both phone and country code are present, with spaces removed
		// from each.
		if (v == getyzm) {
			String mobile = fkPhone.getText().toString().replace(" ", "");
			String countryCode = phoneQuhao.getTag().toString().replace(" ", "");
			if (StringUtils.isKong(mobile) || StringUtils.isKong(countryCode)) {
				ToastUtils.showShort(getString(R.string.jpdingdan_hint8));
				return;
			}
			Map<String, String> params = new HashMap<>(10);
			params.put("phone", mobile);
			params.put("countryCode", countryCode);
			// The countdown starts before the request. It keeps running on code 0 and is stopped
			// on a non-zero code, a parse error or a network error.
			time.start();
			mApp.addToRequestQueue(new MyJsonObjectRequest(
					"https://api.rental.example/app6.5/index.php/wechatapp/manage/sendPhoneCode", params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							LogUtils.v(response.toString());
							try {
								NoDataResult result = new Gson().fromJson(
										response.toString(), NoDataResult.class);
								if (result.code == 0) {
									ToastUtils.showShort(result.message);
								} else {
									time.stop();
									ToastUtils.showShort(result.message);
								}
							} catch (Exception e) {
								time.stop();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							time.stop();
						}
					}));
		}
	}

	/**
	 * 系统返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the leave prompt instead of closing the screen. Every key returns
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			editPagePrompt();
		}
		return false;
	}

	/**
	 * Confirm finishes the activity; cancel only closes the dialog and leaves the form as it is.
	 */
	public void editPagePrompt() {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);
		builder.content(R.string.edit_page_prompt).positiveText(R.string.confirm).negativeText(R.string.cancel)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						ApplyHouseActivity.this.finish();
					}
				}).show();
	}

	/**
	 * Checks run in this order: code, WeChat, date, name, sex, phone, email presence, phone
	 * format, email format. The first failure shows a toast and returns. The phone format check is
	 * reached only when the email is non-empty.
	 */
	public void sendFk() {
		Map<String, String> params = new HashMap<>(10);
		String yzmStr = etYzm.getText().toString();
		String nameStr = fkName.getText().toString();
		String phoneStr = fkPhone.getText().toString().replace(" ", "");
		String emailStr = fkEmail.getText().toString().trim();
		String phone_quhao = phoneQuhao.getTag().toString().trim();
		String daodadate = tvLiveDate.getText().toString().trim();
		String budgetEditStr = budgetEdit.getText().toString().trim();
		String wexinEditStr = wexinEdit.getText().toString().trim();
		if (StringUtils.isKong(yzmStr)) {
			ToastUtils.showShort(R.string.verification_code_error);
			return;
		}
		if (StringUtils.isKong(wexinEditStr)) {
			ToastUtils.showShort(getString(R.string.weixin_need));
			return;
		}
		if (StringUtils.isKong(daodadate)) {
			ToastUtils.showShort(getString(R.string.rent_hous_booking_hint1));
			return;
		}
		if (StringUtils.isKong(nameStr)) {
			ToastUtils.showShort(getString(R.string.username_cant_be_empty));
			return;
		}
		if (StringUtils.isKong(mSex)) {
			ToastUtils.showShort(getString(R.string.toast2_text_HomestayActivity));
			return;
		}

		if (StringUtils.isKong(phoneStr)) {
			ToastUtils.showShort(getString(R.string.toast7_text_HomestayActivity));
			return;
		}
		if (StringUtils.isKong(emailStr)) {
			ToastUtils.showShort(getString(R.string.email_hint_activity_yanzheng_email));
			return;
		} else {
			if (!StringUtils.isKong(phoneStr) && !StringUtils.isPhone(phoneStr)) {
				ToastUtils.showShort(getString(R.string.toast_PhoneJieBangActivity));
				return;
			}
		}
		if (!StringUtils.isEmail(emailStr)) {
			ToastUtils.showShort(getString(R.string.find_house_txt18));
			return;
		}

		params.put("hid", hid);

		if (!StringUtils.isKong(select_schoolId)) {
			params.put("schoolId", select_schoolId);
		}

		// Checked after the field checks, so field errors are reported first.
		if (houseResult == null || houseResult.data == null) {
			ToastUtils.showShort(R.string.load_fail);
			return;
		}
		// rid is empty here, so the house's own rid is sent.
		params.put("rid", StringUtils.isKong(rid) ? houseResult.data.rid : rid);
		if (!StringUtils.isKong(budgetEditStr)) {
			// The budget is prefixed with the house's currency sign, e.g. sign "$" and input "500"
			// send "$500".
			params.put("budget", houseResult.data.sign + budgetEditStr);
		}
		params.put("name", nameStr);
		params.put("countryCode", phone_quhao);
		params.put("contact", phoneStr);
		params.put("email", emailStr);
		params.put("gender", mSex);
		params.put("code", yzmStr);
		try {
			// 合租
			if (!StringUtils.isKong(roomId)) {
				params.put("roomId", roomId);
			}
			// 完整住宅
			else {
				// For a whole house, the first room of the first room type is sent. If that lookup
				// throws, the trace is printed and roomId is left out.
				params.put("roomId", houseResult.data.rooms.get(0).rooms.get(0).id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!StringUtils.isKong(wexinEditStr)) {
			params.put("wechat", wexinEditStr);
		}
		params.put("fromDate", daodadate);
		// The value is sent as the fixed string "4".
		params.put("type", "4");

		showDialog();
		mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental.example/app6.5/index.php/wechatapp/house/houseQuery",
				params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtils.v(response.toString());
						try {
							final NoDataResult result = new Gson().fromJson(
									response.toString(), NoDataResult.class);
							// On success, fields are refilled from user info where present, and
							// the submitted values are persisted. The dialog's button then
							// finishes the activity.
							if (result.code == 0) {
								// 更新基本信息
								if (mApp.getUserInfo() != null
										&& mApp.getUserInfo().name != null
										&& !StringUtils.isKong(mApp.getUserInfo().name)) {
									fkName.setText(mApp.getUserInfo().name);
									fkName.setSelection(mApp.getUserInfo().name
											.length());
								}

								if (mApp.getUserInfo() != null
										&& mApp.getUserInfo().phone != null
										&& !StringUtils.isKong(mApp.getUserInfo().phone)) {
									fkPhone.setText(mApp.getUserInfo().phone);
								}
								if (mApp.getUserInfo() != null
										&& mApp.getUserInfo().email != null
										&& !StringUtils.isKong(mApp.getUserInfo().email)) {
									fkEmail.setText(mApp.getUserInfo().email);
								}
								// The submitted values are saved, not the refilled ones. The
								// arrival date goes under KEY_ARRIVEDATE, separate from the
								// KEY_BIRTHDAY key that onPause writes.
								SPUtils.getInstance().put("KEY_NAME", nameStr);
								SPUtils.getInstance().put("KEY_PHONE",
										phoneStr.replace(" ", ""));
								SPUtils.getInstance().put("KEY_EMAIL", emailStr);
								SPUtils.getInstance().put("KEY_SEX", mSex);
								SPUtils.getInstance().put(
										"KEY_ARRIVEDATE", daodadate);
								MaterialDialog.Builder builder = new MaterialDialog.Builder(
										mActivity);
								builder.content(R.string.apply_des)
										.negativeText(R.string.payrent_dialog_confirm_str)
										.onNegative(
												(dialog, which) -> ApplyHouseActivity.this.finish()).show();
								ToastUtils.showShort(result.message);
							} else {
								ToastUtils.showShort(result.message);
							}
						} catch (Exception e) {
						} finally {
							// Runs even when parsing throws, since that exception is swallowed.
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

	@Override
	public void onEventMainThread(IEvent event) {
		// Other event types are ignored. The label becomes "name(code)" while the tag keeps the
		// bare code.
		if (event instanceof QuHaoEvent) {
			QuHaoEvent quHaoEvent = (QuHaoEvent) event;
			QuHaoData.ListEntity listEntity = quHaoEvent.listEntity;
			phoneQuhao.setText(listEntity.country_name_cn + "("
					+ listEntity.country_code + ")");
			phoneQuhao.setTag(listEntity.country_code);
		}
	}

	public String getTime(Date date) {
		return format.format(date);
	}

	/**
	 * Field initialisers run at construction, before onCreate, so the format is ready for
	 * initView's date check and getTime.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
}
