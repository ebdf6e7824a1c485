/*
 * Collects an instalment application in three steps: the applicant, the rental, and a close
 * relative. The form is prefilled from a staging-info request keyed by orderId, and all fields are
 * submitted in one GET request. initData reads the intent extras and builds the unit and relation
 * tables. initView then uses them to wire listeners and pickers and starts the prefill request.
 * Each image slot keeps its uploaded image key as the view tag, which the photo dialog,
 * upImageSuccess, the step checks and the submit all read or write. The step 1 and step 2 buttons
 * only validate and reveal the next layout; only the step 3 button sends data.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pickerview.OptionsPopupWindow;
import com.pickerview.TimePopupWindow;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.UpImageBaseActivity;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.JdInfoResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * mImageMap, mApp, mGson, mActivity, handler and the dialog, pick and photo helpers are not
 * declared here; they come from the superclass chain.
 */
public class JDPayActivity extends UpImageBaseActivity implements View.OnClickListener {

	@BindView(R.id.backBtn) ImageButton backBtn;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.rightBtn) ImageButton rightBtn;

	@BindView(R.id.step1title) TextView step1title;
	@BindView(R.id.step2title) TextView step2title;
	@BindView(R.id.step3title) TextView step3title;

	@BindView(R.id.step1Layout) ScrollView step1Layout;
	@BindView(R.id.step2Layout) ScrollView step2Layout;
	@BindView(R.id.step3Layout) ScrollView step3Layout;

	@BindView(R.id.identityFront) ImageView identityFront;
	@BindView(R.id.identityBack) ImageView identityBack;
	@BindView(R.id.schoolOffer) ImageView schoolOffer;
	@BindView(R.id.rentContract1) ImageView rentContract1;
	@BindView(R.id.rentContract2) ImageView rentContract2;
	@BindView(R.id.rentContract3) ImageView rentContract3;
	/**
	 * Holds every image slot in a fixed order. It is filled in initView, so it is empty before
	 * that. It is used to clear the selection and to find which slot receives an upload.
	 */
	private List<ImageView> imageViews=new ArrayList<>();

	@BindView(R.id.step1phoneCodeLayout) LinearLayout step1phoneCodeLayout;
	@BindView(R.id.step1phoneCode) TextView step1phoneCode;

	@BindView(R.id.step1name) EditText step1name;
	@BindView(R.id.step1Id) EditText step1Id;
	@BindView(R.id.step1passport) EditText step1passport;
	@BindView(R.id.step1phone) EditText step1phone;
	@BindView(R.id.step1school) EditText step1school;
	@BindView(R.id.step1address) EditText step1address;

	@BindView(R.id.step1tijiao) Button step1tijiao;
	@BindView(R.id.step2tijiao) Button step2tijiao;

	@BindView(R.id.step2name) EditText step2name;
	@BindView(R.id.step2address) EditText step2address;
	@BindView(R.id.step2floor) EditText step2floor;
	@BindView(R.id.step2roomType) TextView step2roomType;
	@BindView(R.id.step2roomNum) EditText step2roomNum;

	@BindView(R.id.step2StartTime) TextView step2StartTime;
	
	@BindView(R.id.step2TimeLayout) LinearLayout step2TimeLayout;
	@BindView(R.id.step2Time) TextView step2Time;
	@BindView(R.id.step2TimeDanWei) TextView step2TimeDanWei;
	@BindView(R.id.step2TimeCycle) TextView step2TimeCycle;
	@BindView(R.id.step2PriceLayout) LinearLayout step2PriceLayout;
	@BindView(R.id.step2PriceDanWei) TextView step2PriceDanWei;
	@BindView(R.id.step2Price) EditText step2Price;
	@BindView(R.id.step2DepositLayout) LinearLayout step2DepositLayout;
	@BindView(R.id.step2DepositDanWei) TextView step2DepositDanWei;
	@BindView(R.id.step2Deposit) EditText step2Deposit;

	@BindView(R.id.step3qingshuguanxi) TextView step3qingshuguanxi;
	@BindView(R.id.step3qinshuName) EditText step3qinshuName;
	@BindView(R.id.step3qinshuPhoneLayout) LinearLayout step3qinshuPhoneLayout;
	@BindView(R.id.step3qinshuPhoneCode) TextView step3qinshuPhoneCode;
	@BindView(R.id.step3qinshuPhone) EditText step3qinshuPhone;
	@BindView(R.id.step3qinshuId) EditText step3qinshuId;
	@BindView(R.id.step3address) EditText step3address;
	@BindView(R.id.step3tijiao) Button step3tijiao;
	@BindView(R.id.mainLayout) LinearLayout mainLayout;
	@BindView(R.id.zzFrameLayout) ZZFrameLayout zzFrameLayout;
	@BindView(R.id.qinshuIdFront) ImageView qinshuIdFront;
	@BindView(R.id.qinshuIdBack) ImageView qinshuIdBack;
	@BindView(R.id.previewBtn) TextView previewBtn;

	/**
	 * mArriveDate picks the start date, rentTimePopupWindow picks the rent length, and
	 * jdTimePopupWindow picks the stage count. jdTimeString backs whichever list picker opened
	 * last, so each select callback indexes the same list that was shown.
	 */
	private TimePopupWindow mArriveDate;
	private OptionsPopupWindow rentTimePopupWindow;
	private ArrayList<String> jdTimeString;
	private OptionsPopupWindow jdTimePopupWindow;

	/**
	 * Unit codes: "2" means weeks and "3" means months. The same codes arrive as the intent's
	 * rentUnit and the server's rent_unit, and are sent back as rentUnit. unitHashMap turns each
	 * code into a display label.
	 */
	private final String WEEK="2";
	private final String MONTHS="3";
	private HashMap<String, String> unitHashMap=new HashMap<>(10);
	/**
	 * Order matters here: a list position plus one is the relation code stored, cached and
	 * submitted, and a loaded code minus one indexes back into this array.
	 */
	private String imdt_family[]=null;// 家庭直系亲属
	private String hid;
	private String roomType;
	private String ordertype;
	private String houseName;
	private String houseAddress;
	private String rentUnit;
	private String renttime;
	private String currency_sign;
	private String countryId;
	private String orderId;
	/**
	 * Comes from the intent and defaults to true when the extra is absent. It decides whether
	 * fields, image slots and the final button are usable.
	 */
	private boolean isCanEdit;
	/**
	 * The superclass calls this after an upload; it puts the key stored under 0 in mImageMap into
	 * the selected slot's tag and shows the image. onClick clears every slot before selecting one,
	 * so at most one slot changes. If no slot is selected, or there is no key 0, nothing is
	 * updated.
	 */
	@Override
	public void upImageSuccess() {
		for (ImageView imageView : imageViews) {
			if (imageView.isSelected()) {
				if (mImageMap.containsKey(0)) {
					imageView.setTag(mImageMap.get(0));
					ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(mImageMap.get(0), 5), imageView, ZZApplication.options_normal);
				}
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected int getLayoudId() {
		return R.layout.actibity_jd_pay;
	}

	@Override
	public void initData() {
		unitHashMap=new HashMap<>(10);
		unitHashMap.put(WEEK, getString(R.string.week));
		unitHashMap.put(MONTHS, getString(R.string.month));
		imdt_family = new String[]{getString(R.string.jd_fuzi),getString(R.string.jd_muzi),getString(R.string.jd_funv),getString(R.string.jd_munv)};
		// initView reads these values, so this must run first; any missing string extra stays
		// null.
		orderId=getIntent().getStringExtra("orderId");
		hid=getIntent().getStringExtra("hid");
		countryId=getIntent().getStringExtra("countryId");
		isCanEdit=getIntent().getBooleanExtra("isCanEdit", true);
		roomType=getIntent().getStringExtra("roomType");
		ordertype=getIntent().getStringExtra("ordertype");
		houseName=getIntent().getStringExtra("houseName");
		houseAddress=getIntent().getStringExtra("houseAddress");
		rentUnit=getIntent().getStringExtra("rentUnit");
		renttime=getIntent().getStringExtra("renttime");
		currency_sign=getIntent().getStringExtra("currency_sign");
	}

	@Override
	public void initView() {
		imageViews.add(identityFront);
		imageViews.add(identityBack);
		imageViews.add(schoolOffer);
		imageViews.add(rentContract1);
		imageViews.add(rentContract2);
		imageViews.add(rentContract3);
		imageViews.add(qinshuIdFront);
		imageViews.add(qinshuIdBack);
		// When editing is off, the final submit button is hidden and every image slot ignores
		// taps.
		step3tijiao.setVisibility(isCanEdit?View.VISIBLE:View.GONE);
		for (ImageView imageView : imageViews) {
			imageView.setOnClickListener(this);
			imageView.setEnabled(isCanEdit);
		}
		// When editing is on and the intent supplies house name, address or room type, these are
		// shown locked. The prefill response later overwrites these texts and sets their enabled
		// state from isCanEdit.
		if (isCanEdit) {
			if (!StringUtils.isKong(houseName)) {
				step2name.setText(houseName);
				step2name.setEnabled(false);
			}
			if (!StringUtils.isKong(houseAddress)) {
				step2address.setText(houseAddress);
				step2address.setEnabled(false);
			}
			if (!StringUtils.isKong(roomType)) {
				step2roomType.setText(roomType);
				step2roomType.setEnabled(false);
			}
		}
		step1title.setOnClickListener(this);
		step2title.setOnClickListener(this);
		step3title.setOnClickListener(this);
		// The screen always opens on step 1, with its title selected and the other two layouts
		// gone.
		step1title.setSelected(true);
		step2title.setSelected(false);
		step3title.setSelected(false);
		step1Layout.setVisibility(View.VISIBLE);
		step2Layout.setVisibility(View.GONE);
		step3Layout.setVisibility(View.GONE);
		step1tijiao.setOnClickListener(this);
		step2tijiao.setOnClickListener(this);
		step3tijiao.setOnClickListener(this);
		step2DepositDanWei.setText(currency_sign);
		step2PriceDanWei.setText(currency_sign);
		step3qingshuguanxi.setOnClickListener(this);
		// The label comes from the unit code, and the tag keeps the raw code that the stage picker
		// and the submit read. An unknown code gives a null label.
		step2TimeDanWei.setText(unitHashMap.get(rentUnit));
		step2TimeDanWei.setTag(rentUnit);
		step2Time.setText(renttime);
		rentTimePopupWindow=new OptionsPopupWindow(mActivity);
		// Builds the rent-length choices from the intent's rentUnit field, not from the tag. Weeks
		// offer 5 to 52 (48 entries) and months offer 2 to 12 (11 entries). Any other code leaves
		// the list empty.
		step2Time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jdTimeString=new ArrayList<>();
				if (rentUnit.equals(WEEK)) {
					for (int i = 5; i <= 52; i++) {
						jdTimeString.add(String.valueOf(i));
					}
				}else if(rentUnit.equals(MONTHS)){
					for (int i = 2; i <= 12; i++) {
						jdTimeString.add(String.valueOf(i));
					}
				}
				rentTimePopupWindow.wheelOptions.setVisibleItems(5);
				rentTimePopupWindow.setPicker(jdTimeString);
				rentTimePopupWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3) {
						step2Time.setText(jdTimeString.get(options1));
						// Choosing a new length clears the stage count, because the allowed counts
						// depend on the length and an old choice could exceed them.
						step2TimeCycle.setText("");
					}
				});
				// The picker always opens on its first entry.
				rentTimePopupWindow.setSelectOptions(0);
				rentTimePopupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			}
		});
		mArriveDate=new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
		mArriveDate.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				step2StartTime.setText(getTime(date));
			}
		});
		// Start dates range from the current year through 2100, and the picker opens on the
		// current time.
		mArriveDate.setRange(Calendar.getInstance().get(Calendar.YEAR), 2100);
		step2StartTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mArriveDate.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0, new Date(System.currentTimeMillis()));
			}
		});
		jdTimePopupWindow=new OptionsPopupWindow(mActivity);
		step2TimeCycle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the unit from the tag, which the prefill may have replaced, and the
				// current length from the text. With no length chosen, no picker opens.
				String nowUnit=(String) step2TimeDanWei.getTag();
				String nowTime=step2Time.getText().toString();
				if (StringUtils.isKong(nowTime)) {
					return;
				}
				if (nowUnit.equals(WEEK)) {
					// For weeks the count is floor(length / 4): 20 weeks gives 5, so choices run 1
					// to 5, while 5 to 7 weeks give 1 and only "1" is offered. The text is parsed
					// as a double, so non-numeric text throws.
					int count=(int)Math.floor(Double.parseDouble(nowTime)/4);
					if (count<=1) {
						jdTimeString=new ArrayList<>();
						jdTimeString.add("1");
					}else{
						jdTimeString=new ArrayList<>();
						for (int i = 0; i < count; i++) {
							jdTimeString.add(String.valueOf(i+1));
						}
					}
					jdTimePopupWindow.wheelOptions.setVisibleItems(3);
					jdTimePopupWindow.setPicker(jdTimeString);
					jdTimePopupWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2, int options3) {
							step2TimeCycle.setText(jdTimeString.get(options1));
						}
					});
					jdTimePopupWindow.setSelectOptions(0);
					jdTimePopupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
				}else if(nowUnit.equals(MONTHS)){
					// For months the count is length minus 1: 6 months gives 5, so choices run 1
					// to 5, while 2 months gives 1 and only "1" is offered.
					int count=Integer.parseInt(nowTime)-1; 
					if (count<=1) {
						jdTimeString=new ArrayList<>();
						jdTimeString.add("1");
					}else{
						jdTimeString=new ArrayList<>();
						for (int i = 0; i < count; i++) {
							jdTimeString.add(String.valueOf(i+1));
						}
					}
					jdTimePopupWindow.wheelOptions.setVisibleItems(3);
					jdTimePopupWindow.setPicker(jdTimeString);
					jdTimePopupWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2, int options3) {
							step2TimeCycle.setText(jdTimeString.get(options1));
						}
					});
					jdTimePopupWindow.setSelectOptions(0);
					jdTimePopupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
				}
			}
		});

		// Prefill request sending only orderId. Unlike the submit, it passes no explicit HTTP
		// method to MyJsonObjectRequest.
		HashMap<String, String> params=new HashMap<>(10);
		params.put("orderId", orderId);
		mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rentapp.example/v6.5/index.php/wechatapp/jd/getStagingInfo", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogUtils.v(response.toString());
				try {
					JdInfoResult jdInfoResult=new Gson().fromJson(response.toString(), JdInfoResult.class);
					// The form is filled only when code is 0 and data is present. Any exception
					// while parsing or filling is caught and dropped, so a failure partway leaves
					// earlier fields filled and later ones as they were.
					if (jdInfoResult.code==0&&jdInfoResult.data!=null) {
						JdInfoResult.DataBean dataBean=jdInfoResult.data;
						step1name.setText(dataBean.name );
						step1name.setEnabled(isCanEdit);
						step1Id.setText(dataBean.card_num);
						step1Id.setEnabled(isCanEdit);
						step1passport.setText(dataBean.passport_num);
						step1passport.setEnabled(isCanEdit);
						step1phone.setText(dataBean.phone_number);
						step1phone.setEnabled(isCanEdit);
						step1school.setText(dataBean.school);
						step1school.setEnabled(isCanEdit);
						step1address.setText(dataBean.address);
						step1address.setEnabled(isCanEdit);
						String card_img_p = dataBean.card_img_p;
						// The tag is set even when the key is empty, so a slot with no image keeps
						// failing the step check until something is uploaded.
						identityFront.setTag(card_img_p);
						if(!StringUtils.isKong(card_img_p)){
							ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(card_img_p, 5), identityFront, ZZApplication.options_normal);
						}
						String card_img_n = dataBean.card_img_n;
						identityBack.setTag(card_img_n);
						if(!StringUtils.isKong(card_img_n)){
							ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(card_img_n, 5), identityBack, ZZApplication.options_normal);
						}
						String offer_img = dataBean.offer_img;
						schoolOffer.setTag(offer_img);
						if(!StringUtils.isKong(offer_img)){
							ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(offer_img, 5), schoolOffer, ZZApplication.options_normal);
						}
						step2name.setText(dataBean.house_title);
						step2name.setEnabled(isCanEdit);
						step2address.setText(dataBean.house_address);
						step2address.setEnabled(isCanEdit);
						step2floor.setText(dataBean.house_floor);
						step2floor.setEnabled(isCanEdit);
						step2roomType.setText(dataBean.house_type);
						step2roomType.setEnabled(isCanEdit);
						step2roomNum.setText(dataBean.house_roomnumber);
						step2roomNum.setEnabled(isCanEdit);
						step2StartTime.setText(dataBean.start_date);
						step2StartTime.setEnabled(isCanEdit);
						step2Time.setText(dataBean.rent_time);
						step2Time.setEnabled(isCanEdit);
						// The server's unit replaces the intent's unit for the label and the tag.
						// The rent-length picker still reads the rentUnit field.
						step2TimeDanWei.setText(unitHashMap.get(dataBean.rent_unit));
						step2TimeDanWei.setTag(dataBean.rent_unit);
						step2TimeDanWei.setEnabled(isCanEdit);
						step2TimeCycle.setText(dataBean.stage_num);
						step2TimeCycle.setEnabled(isCanEdit);
						
						// The price symbol comes from the disk cache key step2PriceDanWei, or "$"
						// when that is empty. The symbol replaces the currency_sign set in
						// initView and is also prefixed to the amount text, so an amount of 500
						// shows as "$500". The submit sends that text, symbol included.
						if (StringUtils.isKong(CacheDiskUtils.getInstance().getString("step2PriceDanWei"))) {
							step2PriceDanWei.setText("$");
							step2PriceDanWei.setEnabled(isCanEdit);
							step2Price.setText("$"+dataBean.amount);
							step2Price.setEnabled(isCanEdit);
						}else{
							step2PriceDanWei.setText(CacheDiskUtils.getInstance().getString("step2PriceDanWei"));
							step2PriceDanWei.setEnabled(isCanEdit);
							step2Price.setText(CacheDiskUtils.getInstance().getString("step2PriceDanWei")+dataBean.amount);
							step2Price.setEnabled(isCanEdit);
						}
						// Same rule for the deposit, using the cache key step2DepositDanWei and
						// cash_pledge.
						if (StringUtils.isKong(CacheDiskUtils.getInstance().getString("step2DepositDanWei"))) {
							step2DepositDanWei.setText("$");
							step2DepositDanWei.setEnabled(isCanEdit);
							step2Deposit.setText("$"+dataBean.cash_pledge);
							step2Deposit.setEnabled(isCanEdit);
						}else{
							step2DepositDanWei.setText(CacheDiskUtils.getInstance().getString("step2DepositDanWei"));
							step2DepositDanWei.setEnabled(isCanEdit);
							step2Deposit.setText(CacheDiskUtils.getInstance().getString("step2DepositDanWei")+dataBean.cash_pledge);
							step2Deposit.setEnabled(isCanEdit);
						}
						// lease_contract is parsed as a JSON array of strings, and a null result
						// becomes an empty list. Up to three entries fill the three contract slots
						// in order; further entries are ignored, and slots with no entry keep
						// their previous tag.
						List<String> lease_contract=mGson.fromJson(dataBean.lease_contract,new TypeToken<List<String>>(){}.getType());
						if (lease_contract==null) {
							lease_contract=new ArrayList<>();
						}
						if (lease_contract.size()>0) {
							String pic1=lease_contract.get(0);
							rentContract1.setTag(pic1);
							if(!StringUtils.isKong(pic1)){
								ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(pic1, 5), rentContract1, ZZApplication.options_normal);
							}
						}
						if (lease_contract.size()>1) {
							String pic2=lease_contract.get(1);
							rentContract2.setTag(pic2);
							if(!StringUtils.isKong(pic2)){
								ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(pic2, 5), rentContract2, ZZApplication.options_normal);
							}
						}
						if (lease_contract.size()>2) {
							String pic3=lease_contract.get(2);
							rentContract3.setTag(pic3);
							if(!StringUtils.isKong(pic3)){
								ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(pic3, 5), rentContract3, ZZApplication.options_normal);
							}
						}
						
						// The relation code is 1-based: "2" shows imdt_family[1]. Text and tag are
						// set only when a code is present.
						if (!StringUtils.isKong(dataBean.imdt_family_relation)) {
							step3qingshuguanxi.setText(imdt_family[Integer.parseInt(dataBean.imdt_family_relation)-1]);
							step3qingshuguanxi.setTag(dataBean.imdt_family_relation);
						}
						step3qingshuguanxi.setEnabled(isCanEdit);
						
						step3qinshuName.setText(dataBean.imdt_family_name);
						step3qinshuName.setEnabled(isCanEdit);
						step3qinshuPhone.setText(dataBean.imdt_family_phone);
						step3qinshuPhone.setEnabled(isCanEdit);
						step3qinshuId.setText(dataBean.imdt_family_cardnum);
						step3qinshuId.setEnabled(isCanEdit);
						step3address.setText(dataBean.imdt_family_address);
						step3address.setEnabled(isCanEdit);
						
						String imdt_family_cardimg_p = dataBean.imdt_family_cardimg_p;
						qinshuIdFront.setTag(imdt_family_cardimg_p);
						if(!StringUtils.isKong(imdt_family_cardimg_p)){
							ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(imdt_family_cardimg_p, 5), qinshuIdFront, ZZApplication.options_normal);
						}
						String imdt_family_cardimg_n = dataBean.imdt_family_cardimg_n;
						qinshuIdBack.setTag(imdt_family_cardimg_n);
						if(!StringUtils.isKong(imdt_family_cardimg_n)){
							ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(imdt_family_cardimg_n, 5), qinshuIdBack, ZZApplication.options_normal);
						}
					}
				} catch (Exception e) {
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error only the dialog is cancelled, and the form keeps its initial
				// values.
				cancelDialog();
			}
		}));
	}

	@Override
	public String getTitleString() {
		return getString(R.string.jdpay_title);
	}

	@Override
	public void onClick(final View v) {
		if (step1title==v) {
			step1Layout.setVisibility(View.VISIBLE);
			step2Layout.setVisibility(View.GONE);
			step3Layout.setVisibility(View.GONE);
			step1title.setSelected(true);
			step2title.setSelected(false);
			step3title.setSelected(false);
			// The keyboard is hidden 50 ms later through the handler, using the tapped view's
			// window token.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					InputMethodManager inputMethodManager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}, 50);
		}else if(step2title==v){
			step1Layout.setVisibility(View.GONE);
			step2Layout.setVisibility(View.VISIBLE);
			step3Layout.setVisibility(View.GONE);
			step1title.setSelected(false);
			step2title.setSelected(true);
			step3title.setSelected(false);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					InputMethodManager inputMethodManager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}, 50);
		}else if(step3title==v){
			step1Layout.setVisibility(View.GONE);
			step2Layout.setVisibility(View.GONE);
			step3Layout.setVisibility(View.VISIBLE);
			step1title.setSelected(false);
			step2title.setSelected(false);
			step3title.setSelected(true);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					InputMethodManager inputMethodManager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}, 50);
		}else if(identityFront==v){//身份证正面
			// Clearing first leaves exactly this slot selected for upImageSuccess to fill.
			clearAllSelect();
			identityFront.setSelected(true);
			showPhotoDialog();
		}else if(identityBack==v){//身份证反面
			clearAllSelect();
			identityBack.setSelected(true);
			showPhotoDialog();
		}else if(schoolOffer==v){
			clearAllSelect();
			schoolOffer.setSelected(true);
			showPhotoDialog();
		}else if(rentContract1==v){
			clearAllSelect();
			rentContract1.setSelected(true);
			showPhotoDialog();
		}else if(rentContract2==v){
			clearAllSelect();
			rentContract2.setSelected(true);
			showPhotoDialog();
		}else if(rentContract3==v){
			clearAllSelect();
			rentContract3.setSelected(true);
			showPhotoDialog();
		}else if(qinshuIdFront==v){
			clearAllSelect();
			qinshuIdFront.setSelected(true);
			showPhotoDialog();
		}else if(qinshuIdBack==v){
			clearAllSelect();
			qinshuIdBack.setSelected(true);
			showPhotoDialog();
		}else if(step1tijiao==v){
			// The ID, passport and phone checks use trimmed text and stop at the first failure,
			// each with its own toast. The completeness check after them uses untrimmed text and
			// also needs all three image tags.
			if (!StringUtils.isIdNum(step1Id.getText().toString().trim())) {
				ToastUtils.showShort(getString(R.string.error_id_card));
				return;
			}
			if (StringUtils.isKong(step1passport.getText().toString().trim())) {
				ToastUtils.showShort(getString(R.string.error_passport_num));
				return;
			}
			if (!StringUtils.isPhone(step1phone.getText().toString().trim())) {
				ToastUtils.showShort(getString(R.string.error_phone_num));
				return;
			}
			if (StringUtils.isKong(step1name.getText().toString())
				||StringUtils.isKong(step1Id.getText().toString())
				||StringUtils.isKong(step1passport.getText().toString())
				||StringUtils.isKong(step1phone.getText().toString())
				||StringUtils.isKong(step1school.getText().toString())
				||StringUtils.isKong(step1address.getText().toString())
				||StringUtils.isKong((String) identityFront.getTag())
				||StringUtils.isKong((String) identityBack.getTag())
				||StringUtils.isKong((String) schoolOffer.getTag())) {
				ToastUtils.showShort(getString(R.string.jd_data_tishi));
			}else{
				step1Layout.setVisibility(View.GONE);
				step2Layout.setVisibility(View.VISIBLE);
				step3Layout.setVisibility(View.GONE);
				step1title.setSelected(false);
				step2title.setSelected(true);
				step3title.setSelected(false);
			}
		}else if(step2tijiao==v){
			// Step 2 needs every text field filled and at least one of the three contract slots
			// holding an image key.
			if (StringUtils.isKong(step2name.getText().toString())
				||StringUtils.isKong(step2address.getText().toString())
				||StringUtils.isKong(step2floor.getText().toString())
				||StringUtils.isKong(step2roomType.getText().toString())
				||StringUtils.isKong(step2roomNum.getText().toString())
				||StringUtils.isKong(step2StartTime.getText().toString())
				||StringUtils.isKong(step2TimeCycle.getText().toString())
				||StringUtils.isKong(step2Time.getText().toString())
				||StringUtils.isKong(step2TimeDanWei.getText().toString())
				||StringUtils.isKong(step2Price.getText().toString())
				||StringUtils.isKong(step2PriceDanWei.getText().toString())
				||StringUtils.isKong(step2Deposit.getText().toString())
				||StringUtils.isKong(step2DepositDanWei.getText().toString())
				||
					(StringUtils.isKong((String) rentContract1.getTag())
					&&StringUtils.isKong((String) rentContract2.getTag())
					&&StringUtils.isKong((String) rentContract3.getTag()))
				) {
				ToastUtils.showShort(getString(R.string.jd_data_tishi));
			}else{
				step1Layout.setVisibility(View.GONE);
				step2Layout.setVisibility(View.GONE);
				step3Layout.setVisibility(View.VISIBLE);
				step1title.setSelected(false);
				step2title.setSelected(false);
				step3title.setSelected(true);
			}
		}else if(step3tijiao==v){
			// Step 3 only checks the relative's two ID images and the address. The relation, name,
			// phone and ID number are not checked here.
			if (StringUtils.isKong((String) qinshuIdFront.getTag())
				||StringUtils.isKong((String) qinshuIdBack.getTag())
				||StringUtils.isEmpty(step3address.getText().toString().trim())
				) {
				ToastUtils.showShort(getString(R.string.jd_data_tishi));
			}else{
				HashMap<String, String> params=new HashMap<>(10);
				params.put("orderId", orderId);
				params.put("name", step1name.getText().toString());
				params.put("cardNum", step1Id.getText().toString());
				params.put("passportNum", step1passport.getText().toString());
				params.put("phoneNumber", step1phone.getText().toString());
				params.put("school", step1school.getText().toString());
				params.put("address", step1address.getText().toString());
				params.put("cardImgP", (String) identityFront.getTag());
				params.put("cardImgN", (String) identityBack.getTag());
				params.put("offerImg", (String) schoolOffer.getTag());
				
				params.put("houseTitle", step2name.getText().toString());
				params.put("houseAddress", step2address.getText().toString());
				params.put("houseFloor", step2floor.getText().toString());
				// houseType is always sent as "apartment", whatever step2roomType shows.
				params.put("houseType","apartment");
				params.put("houseRoomnumber", step2roomNum.getText().toString());
				params.put("rentUnit", (String) step2TimeDanWei.getTag());
				params.put("startDate", step2StartTime.getText().toString());
				params.put("rentTime", step2Time.getText().toString());
				params.put("amount", step2Price.getText().toString());
				params.put("cashPledge", step2Deposit.getText().toString());
				params.put("stageNum", step2TimeCycle.getText().toString());
				
				// All three slots are sent in slot order, empty ones included. The list is turned
				// into JSON and then URL-encoded into a single parameter.
				ArrayList<String> leaseContract=new ArrayList<>();
				leaseContract.add((String) rentContract1.getTag());
				leaseContract.add((String) rentContract2.getTag());
				leaseContract.add((String) rentContract3.getTag());
				
				params.put("leaseContract", URLEncoder.encode(new Gson().toJson(leaseContract)));
				params.put("imdtFamilyRelation", (String) step3qingshuguanxi.getTag());
				params.put("imdtFamilyName", step3qinshuName.getText().toString());
				params.put("imdtFamilyPhone", step3qinshuPhone.getText().toString());
				params.put("imdtFamilyCardnum", step3qinshuId.getText().toString());
				params.put("imdtFamilyAddress", step3address.getText().toString());
				params.put("imdtFamilyCardimgP", (String) qinshuIdFront.getTag());
				params.put("imdtFamilyCardimgN", (String) qinshuIdBack.getTag());
				
				params.put("hid", hid);
				params.put("countryId", countryId);
				
				// Repeats the step 2 contract check just before sending, with its own message.
				if(StringUtils.isKong((String) rentContract1.getTag())
					&&StringUtils.isKong((String) rentContract2.getTag())
					&&StringUtils.isKong((String) rentContract3.getTag())){
					ToastUtils.showShort(getString(R.string.rental_contracts_no_emp));
					return ;
				}
				
				// The dialog opened here is cancelled in both the success and error callbacks.
				showDialog();
				
				mApp.addToRequestQueue(new MyJsonObjectRequest(Request.Method.GET, "https://api.rentapp.example/v6.5/index.php/wechatapp/jd/stagingApply", params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtils.v(response.toString());
						try {
							NoDataResult result=new Gson().fromJson(response.toString(), NoDataResult.class);
							// A code of 0 shows the server message and closes the screen; any
							// other code shows the message and keeps the form. A parse failure
							// shows the network error with REFRESH, and finally always cancels the
							// dialog.
							if (result.code==0) {
								ToastUtils.showShort(result.message);
								JDPayActivity.this.finish();
							}else{
								ToastUtils.showShort(result.message);
							}
						} catch (Exception e) {
							showNetError(REFRESH);
						}finally{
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
		}else if(step2roomType==v){
		}else if(step2PriceLayout==v){
		}else if(step2DepositLayout==v){
		}else if(step3qingshuguanxi==v){
			// Shows imdt_family as a list. The chosen position plus one becomes the tag that is
			// submitted, and it is also cached under step3qingshuguanxiTag.
			new MaterialDialog.Builder(this).items(imdt_family).itemsCallback(new MaterialDialog.ListCallback() {
				@Override
				public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
					step3qingshuguanxi.setText(text);
					step3qingshuguanxi.setTag(""+(position+1));
					CacheDiskUtils.getInstance().put("step3qingshuguanxiTag", (String) step3qingshuguanxi.getTag());
				}
			}).show();
		}
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * Left empty: the only load request is started in initView.
	 */
	@Override
	public void firstRequest(int lastId) {
	}
	/**
	 * Deselects every slot, so the next tap leaves a single selected target.
	 */
	private void clearAllSelect(){
		for (ImageView imageView : imageViews) {
			imageView.setSelected(false);
		}
		
	}
	/**
	 * 显示选择对话框
	 */
	private void showPhotoDialog()
	{
		// Index 0 picks from the album through startImagePick(8), and index 1 takes a photo; any
		// other index does nothing.
		CharSequence choices[] = new CharSequence[] { getString(R.string.photo_album), getString(R.string.phone_camera) };
		// 选择图片
		new AlertDialog.Builder(this).setItems(choices, new DialogInterface
				.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch(which)
				{
					case 0:
						startImagePick(8);
						break;
					// 直接拍照
					case 1:
						startTakePhoto();
						break;
				}
			}
		}).create().show();
	}
	/**
	 * Formats as a four-digit year, two-digit month and two-digit day joined by hyphens, using a
	 * new formatter on each call with the default time zone.
	 */
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
}
