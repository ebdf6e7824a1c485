/*
 * Lets the user publish a new nest listing or edit an existing one. The listing is either a room
 * (the default) or an idle item for sale, with a title, price, currency, lease period, address,
 * description, optional city location and photos. initData copies the launching intent into
 * fields, and initView fills the form from them, builds the currency and lease pickers, and wires
 * the listeners. Photos arrive through the base class upload callback and bus events into
 * UpImageAdapter, whose lists are joined into the request. Publishing validates the form, posts a
 * parameter map through Volley to a save or update endpoint, then broadcasts update events and
 * routes the user onward.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.UpImageBaseActivity;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.UpImageAdapter;
import com.braredex.uhouzzbuy.dialog.PriceSignSelectDialog;
import com.braredex.uhouzzbuy.dialog.PriceZhouqiSignSelectDialog;
import com.braredex.uhouzzbuy.events.DoingPopEvent;
import com.braredex.uhouzzbuy.events.FinishPublishContentEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.NestDetailUpdateEvent;
import com.braredex.uhouzzbuy.events.NestListUpdateEvent;
import com.braredex.uhouzzbuy.events.PhotoDeleteEvent;
import com.braredex.uhouzzbuy.events.PhotoDialogEvent;
import com.braredex.uhouzzbuy.events.ShowLocationEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NestDetailResult;
import com.braredex.uhouzzbuy.model.NestPublishSuccessResult;
import com.braredex.uhouzzbuy.model.bean.Country;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MyGridView;
import com.braredex.uhouzzbuy.views.MyToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 巢，发布 详情页
 */
public class MyNestPublishActivity extends UpImageBaseActivity {

    private static final int MaxImages = 9;     //最多九张图片
    private NestPublishSuccessResult mNestResult;
    /**
     * "sell_idle" selects idle-item mode: the lease period is hidden, nestType "2" is sent, and a
     * successful publish finishes without the routing dialog. Any other value behaves as room
     * mode, but getTitleString only gives a title for "subleaseHouse" or "sell_idle".
     */
    public String which_type;
    /**
     * Read from the boolean extra "object". When true, initData copies the nest into the fields,
     * the request goes to updateNest with nest_id, and the success dialog uses edit wording and
     * routes by nest status.
     */
    private boolean isEdit;
    /**
     * Id of the nest being edited; sent as nest_id only in edit mode and only when non-blank.
     */
    private String mNestId;

    @BindView(R.id.parent_frame_layout)
    FrameLayout parentFrameLayout;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.previewBtn)
    TextView btnPublish;
    @BindView(R.id.input_room_title)
    EditText inputRoomTitle;
    @BindView(R.id.input_room_location)
    EditText inputRoomLocation;
    @BindView(R.id.input_room_describe)
    EditText inputRoomDescribe;
    @BindView(R.id.money_unit)
    TextView moneyUnit;
    @BindView(R.id.input_room_money)
    EditText inputRoomMoney;
    @BindView(R.id.money_payzhouqi)
    TextView moneyPayZhouqi;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.text_tip_upload_image)
    TextView textTipUploadImage;
    @BindView(R.id.image_grid_view)
    MyGridView imageGridView;
    @BindView(R.id.tv_nest_location)
    TextView mTvNestLocation;
    @BindView(R.id.iv_nest_location)
    ImageView ivNestLocation;
    @BindView(R.id.nest_location_switch)
    MyToggleButton mNestLocationSwitch;

    /**
     * Parallel tables: index i of moneyUnitList and countryId describe the same country, and
     * countryPostion maps that country's id string back to i.
     */
    private ArrayList<String> moneyUnitList;    //货币单位
    private ArrayList<String> countryId;
    private HashMap<String, Integer> countryPostion;
    /**
     * Same scheme for the lease period, fixed at three entries built in
     * invokeInitLeaseUnitPopupWindow.
     */
    private ArrayList<String> leaseUnitList;    //租赁周期
    private ArrayList<Object> leaseId;
    private HashMap<String, Integer> leasePostion;

    private UpImageAdapter upImageAdapter;  //上传图片的适配器
    /**
     * A new nest starts with "49". Edit mode replaces it with the nest's currency, and at submit
     * it is overwritten from moneyUnit's tag.
     */
    private String mCountryId = "49";       //币种ID
    /**
     * "3" is the id that the lease table maps to index 0, the month label.
     */
    private String mLeaseId = "3";          //租赁周期ID
    private String mNestTitle;
    private String mNestMoney;
    private String mNestAddress;            //房间地址
    private String mNestDescribe;
    private String mNestLocation;

    /**
     * Only a ShowLocationEvent changes these. They are sent as posX/posY, so a new nest published
     * without picking an address sends "0.0" for both.
     */
    private Double mLatitude = 0.0;
    private Double mLongitude = 0.0;
    /**
     * These two lists only seed the adapter in initView: edit mode fills them from the nest, and a
     * new nest clears the url list. Publishing reads the adapter's own lists instead.
     */
    private LinkedList<String> mImgUrlList = new LinkedList<>();
    private LinkedList<String> mImgSizeList = new LinkedList<>();
    /**
     * Both come from a ShowLocationEvent and are sent as zipCode and rid only when non-blank.
     */
    private String mLongName = "";
    private String mCountryNum = "";

    private PriceSignSelectDialog priceSignSelectDialog;    //费用
    private PriceZhouqiSignSelectDialog priceZhouqiSignSelectDialog;    //租住周期
    /**
     * Parcelable from extra "object1" in edit mode; its status and hid decide where the success
     * dialog sends the user.
     */
    private NestDetailResult.DataBean.NestBean nestBean;
    private double latitude = 0;                    //经纬度
    private double longitude = 0;                   //经纬度
    /**
     * Only the switch listener sets this; it is sent as "location" when non-blank. mNestLocation,
     * which fills the label in edit mode, is a separate field.
     */
    private String nestLocation = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The same key "object" carries the boolean edit flag here, while the nest itself
            // travels under "object1".
            if (intent.hasExtra("object")) isEdit = intent.getBooleanExtra("object", false);  //是否为编辑
            if (intent.hasExtra("which_type")) {
                which_type = intent.getStringExtra("which_type");
            } else {
                which_type = "subleaseHouse";      //默认租房发布状态
            }
            if (isEdit) { //如果是编辑房间，赋值房间相关信息
                // If copying throws (for example, a missing "object1" leaves nestBean null), the
                // exception is swallowed. Fields assigned before the failure keep their new
                // values, and the rest keep their defaults.
                try {
                    nestBean = intent.getParcelableExtra("object1");
                    mNestId = nestBean.id;
                    mNestTitle = nestBean.nest_title;  //标题
                    mCountryId = nestBean.nest_currency;      //币种的ID
                    mLeaseId = nestBean.lease_unit;            //租赁周期ID
                    mNestMoney = nestBean.nest_price;        //金额

                    mNestAddress = nestBean.house_address;  //地址
                    mNestLocation = nestBean.location;      //巢，所在位置
                    mNestDescribe = nestBean.nest_content;  //描述
                    // addAll appends; the lists are still empty at this point, so they end up
                    // holding exactly the nest's images and sizes.
                    mImgUrlList.addAll(nestBean.img_url_list);
                    mImgSizeList.addAll(nestBean.img_size_list);
                } catch (Exception e) {

                }
            }
        }
    }

    /* 发布巢 提示窗口 */
    public void publishToDialog(NestPublishSuccessResult result) {
        String content;
        String positive;
        String negative;
        // Edit mode and a new publish get different message and button texts; the callbacks below
        // branch on isEdit and nestBean in the same way.
        if (isEdit) {
            content = getString(R.string.refresh_nest_to_rent);
            positive = getString(R.string.go_to_fangyuan);
            negative = getString(R.string.i_got_it);
        } else {
            content = mActivity.getString(R.string.go_fangyuan_or_nest);
            positive = mActivity.getString(R.string.go_fangyuan);
            negative = mActivity.getString(R.string.go_nest);
        }
        new MaterialDialog.Builder(mActivity)
                .content(content)
                .positiveText(positive)
                .negativeText(negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Positive-button routing for edits: status 1 opens the preview with the
                        // house id, and statuses 2, 3 and 4 open the house editor with hid and
                        // status. Status 5 and every new publish open the submit page with the hid
                        // from the server response. For example, editing a nest with status 3
                        // starts FyEditHouseInfoActivity with extras (hid, 3).
                        if (isEdit && nestBean != null && nestBean.status == 1) {
                            Intent intent0 = new Intent(mActivity, YulanFangyuanActivity.class);
                            HouseInfo info = new HouseInfo();
                            info.hid = nestBean.hid;
                            intent0.putExtra("object", info);
                            startActivity(intent0);
                            finish();
                        } else if (isEdit && nestBean != null && (nestBean.status == 2 || nestBean.status == 3 || nestBean.status == 4)) {
                            Intent intent = new Intent(mActivity, FyEditHouseInfoActivity.class);
                            intent.putExtra("object", nestBean.hid);
                            intent.putExtra("object1", nestBean.status);
                            startActivity(intent);
                            finish();
                        } else if (isEdit && nestBean != null && nestBean.status == 5) {
                            Intent intent = new Intent(mActivity, FySubmitHouseInfoActivity.class);
                            intent.putExtra("object", result.data.hid);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(mActivity, FySubmitHouseInfoActivity.class);
                            intent.putExtra("object", result.data.hid);
                            startActivity(intent);
                            finish();
                        }
                        // Posted after every positive branch, right after the finish call, so
                        // other screens listening for the publish flow can close too.
                        mEventBus.post(new FinishPublishContentEvent());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(mActivity, MyNestDetailActivity.class);
                        // The detail page gets the edited nest's own id when editing, and
                        // otherwise the id the server returned for the new nest.
                        intent.putExtra("object", isEdit ? nestBean.id : result.data.id);
                        startActivity(intent);
                        finish();
                        mEventBus.post(new FinishPublishContentEvent());
                    }
                })
                .show();
    }

    /* 初始化View */
    @Override
    public void initView() {
        // Exact string match; the hints and the lease-period row depend on the mode chosen in
        // initData.
        if (which_type.equals("sell_idle")) {             //闲置置换
            view1.setVisibility(View.GONE);
            moneyPayZhouqi.setVisibility(View.GONE);
            inputRoomLocation.setHint(getString(R.string.tv_address_hint_activity_set_school_address));
            inputRoomDescribe.setHint(R.string.describe_your_idle_str);
        } else {                                            //寝室
            view1.setVisibility(View.VISIBLE);
            moneyPayZhouqi.setVisibility(View.VISIBLE);
            inputRoomLocation.setHint(R.string.house_address);
            inputRoomDescribe.setHint(R.string.descriptions_room);
        }
        btnPublish.setVisibility(View.VISIBLE);
        btnPublish.setText(getString(R.string.publish));
        btnPublish.setTextColor(Color.RED);
        // Keeps the soft keyboard hidden when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (isEdit) {
            inputRoomTitle.setText(mNestTitle);
            // Places the cursor after the existing title; this needs mNestTitle to be non-null,
            // which holds once initData has copied the nest.
            inputRoomTitle.setSelection(mNestTitle.length());   //默认光标在最后
            inputRoomMoney.setText(mNestMoney);
            inputRoomLocation.setText(mNestAddress);
            inputRoomDescribe.setText(mNestDescribe);
            // The switch mirrors the saved location: an empty one shows the placeholder with the
            // switch off, and any other value shows it with the switch on.
            if (StringUtils.isEmpty(mNestLocation)) {
                mTvNestLocation.setText(getString(R.string.your_location));
                mNestLocationSwitch.setToggleOff();
            } else {
                mTvNestLocation.setText(mNestLocation);
                mNestLocationSwitch.setToggleOn();
            }
        } else {
            // A new nest starts with no images before the adapter is seeded below.
            mImgUrlList.clear();
        }
        // Reads mCountryId, which in edit mode already holds the nest's currency from initData, and
        // the application's countries, once they are loaded; till then the tag holds the id.
        moneyUnit.setTag(mCountryId);
        mApp.whenCountriesLoaded(new Runnable() {
            @Override
            public void run() {
                invokeInitMoneyUnitPopupWindow();       //初始化货币单位
            }
        });
        // From here the adapter holds the image url and size lists that checkParams and
        // publicOrEditNest read.
        upImageAdapter = new UpImageAdapter(mActivity);
        imageGridView.setAdapter(upImageAdapter);
        upImageAdapter.initData(mImgUrlList, mImgSizeList);
        // Built immediately, unlike the currency picker, because its table is fixed and needs no
        // loaded data.
        invokeInitLeaseUnitPopupWindow();       //初始化租赁周期单位

        btnPublish.setOnClickListener(mOnclickListener);
        mBackBtn.setOnClickListener(mOnclickListener);
        moneyUnit.setOnClickListener(mOnclickListener);
        moneyPayZhouqi.setOnClickListener(mOnclickListener);
        // Only the description has a watcher; publicOrEditNest re-reads every field from the views
        // anyway.
        inputRoomDescribe.addTextChangedListener(mTextWatcher);
        ivNestLocation.setOnClickListener(mOnclickListener);
        /* 判断GPS 手机是否打开GPS 定位设置 */
        isGPSopen(this);
        latitude = mApp.latitude;
        longitude = mApp.longitude;
        mNestLocationSwitch.setOnToggleChanged(new MyToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning the switch on uses the app's current city name only when an address
                // exists and the name is non-blank; otherwise the label and nestLocation keep
                // their previous values. Turning it off restores the placeholder and clears
                // nestLocation.
                if (on) {   // on  定位打开
                    if (ZZApplication.mInstance.myAddress != null && !StringUtils.isKong(ZZApplication.mInstance.myAddress.current_cityName)) {
                        nestLocation = ZZApplication.mInstance.myAddress.current_cityName;
                        mTvNestLocation.setText(nestLocation);
                    }
                } else {
                    mTvNestLocation.setText(getString(R.string.your_location));
                    nestLocation = "";
                }
            }
        });
    }

    /* 初始化货币选择 */
    private void invokeInitMoneyUnitPopupWindow() {
        // Rebuilds the three currency tables from the application's country list in its order,
        // labelling each entry as currency plus sign. For example, if the country with id 49 is
        // third, countryPostion maps "49" to 2 and label index 2 is shown.
        moneyUnitList = new ArrayList<>();
        countryId = new ArrayList<>();
        countryPostion = new HashMap<>(10);
        int count = 0;
        //将 货币 分离出来
        for (Country country : ZZApplication.getInstance().mCountrys) {
            countryId.add(String.valueOf(country.countryid));
            moneyUnitList.add(country.currency + country.sign);
            countryPostion.put(String.valueOf(country.countryid), count++);
        }
        // A blank id falls back to the first country. Otherwise the label and tag come from
        // mCountryId's index, so that id must be one of the loaded countries.
        if (StringUtils.isKong(mCountryId)) {
            moneyUnit.setText(moneyUnitList.get(0));
            moneyUnit.setTag(countryId.get(0));
        } else {
            moneyUnit.setText(moneyUnitList.get(countryPostion.get(mCountryId)));
            moneyUnit.setTag(countryId.get(countryPostion.get(mCountryId)));
        }
        // The callback indexes both lists by the same position, keeping the shown label and the
        // tag id in step.
        priceSignSelectDialog = new PriceSignSelectDialog(this, new PriceSignSelectDialog.OnClickListener() {
            @Override
            public void OnClick(int position) {
                moneyUnit.setText(moneyUnitList.get(position));
                moneyUnit.setTag(countryId.get(position));
            }
        });
    }

    /* 租房周期 */
    private void invokeInitLeaseUnitPopupWindow() {
        leaseUnitList = new ArrayList<>();
        leaseId = new ArrayList<>();
        leasePostion = new HashMap<>(10);
        // Ids and labels are added in matching order: index 0 is month "3", 1 is week "2", 2 is
        // day "1".
        leaseId.add("3");
        leaseId.add("2");
        leaseId.add("1");
        leaseUnitList.add(getString(R.string.month));
        leaseUnitList.add(getString(R.string.week));
        leaseUnitList.add(getString(R.string.day));
        leasePostion.put("3", 0);
        leasePostion.put("2", 1);
        leasePostion.put("1", 2);
        // A blank id or "0" falls back to month. Otherwise the id is looked up; for example,
        // lease_unit "2" gives index 1, the week label, with tag "2". Only "1", "2" and "3" have
        // entries.
        if (StringUtils.isKong(mLeaseId) || "0".equals(mLeaseId)) {
            moneyPayZhouqi.setText(leaseUnitList.get(0));
            moneyPayZhouqi.setTag(leaseId.get(0));
        } else {
            moneyPayZhouqi.setText(leaseUnitList.get(leasePostion.get(mLeaseId)));  //支付周期
            moneyPayZhouqi.setTag(leaseId.get(leasePostion.get(mLeaseId)));
        }
        priceZhouqiSignSelectDialog = new PriceZhouqiSignSelectDialog(this, new PriceZhouqiSignSelectDialog.OnClickListener() {
            @Override
            public void OnClick(int position) {
                moneyPayZhouqi.setText(leaseUnitList.get(position));
                moneyPayZhouqi.setTag(leaseId.get(position));
            }
        });
    }

    /* TextWatcher change */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps mNestDescribe in step with the field as the user types.
            mNestDescribe = s.toString();
        }
    };

    /* View 点击事件 */
    private View.OnClickListener mOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Matches the clicked view by reference against each bound view.
            if (moneyUnit == v) {//货币单位
                invokeMoneyUnit();
            } else if (moneyPayZhouqi == v) {    //花钱周期
                invokeZhifuZhouqiUnit();
            } else if (ivNestLocation == v) {
            } else if (btnPublish == v) { //发布
                // The request is sent only after every required field and at least one image pass
                // validation.
                if (checkParams()) {
                    publicOrEditNest();
                }
            } else if (mBackBtn == v) {//返回
                exitNest();
            }
        }
    };

    private void invokeMoneyUnit() {
        // The currency dialog exists only after the countries have loaded, so a tap before then
        // does nothing.
        if (priceSignSelectDialog != null) {
            priceSignSelectDialog.show();
        }
    }

    private void invokeZhifuZhouqiUnit() {
        // This dialog is always created in initView before the click listeners are attached.
        priceZhouqiSignSelectDialog.show();
    }

    /* 相机选择 */
    private void showPhotoDialog() {
        // Item 0 picks from the album and item 1 takes a photo.
        CharSequence[] items = new CharSequence[]{getString(R.string.photo_album), getString(R.string.phone_camera)};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refuses both choices once nine images are present; the album picker is given the
                // current image count.
                if (upImageAdapter.getData().size() >= 9) {
                    ToastUtils.showShort(getString(R.string.toast9_text_AddHousePicsActivity));
                } else {
                    if (which == 0) {
                        startImagePick(upImageAdapter.getData().size());
                    } else if (which == 1) {
                        startTakePhoto();
                    }
                }
            }
        }).create().show();
    }


    /* 发布 */
    private void publicOrEditNest() {
        // Values are re-read from the form at submit time. The unit tags were always set in
        // initView and the init methods, so the ids are never the string "null".
        mNestTitle = inputRoomTitle.getText().toString();    //获取标题
        mCountryId = String.valueOf(moneyUnit.getTag());    //币种ID
        mLeaseId = String.valueOf(moneyPayZhouqi.getTag()); //租赁周期
        mNestMoney = inputRoomMoney.getText().toString();  //消费
        mNestAddress = inputRoomLocation.getText().toString(); //地址
        mNestDescribe = inputRoomDescribe.getText().toString(); //房间描述


        // Optional values that are blank are left out of the map instead of being sent empty.
        HashMap<String, String> paramsMap = new HashMap<>(10);
        if (isEdit && !StringUtils.isKong(mNestId)) {
            paramsMap.put("nest_id", mNestId);
        }
        if (!StringUtils.isKong(mNestTitle)) {
            paramsMap.put("nest_title", mNestTitle);
        }
        if (!StringUtils.isKong(mNestDescribe)) {
            paramsMap.put("nest_content", mNestDescribe);
        }
        if (!StringUtils.isKong(mNestMoney)) {
            paramsMap.put("nest_price", mNestMoney);
        }
        if (!StringUtils.isKong(mNestAddress)) {
            paramsMap.put("house_address", mNestAddress);
        }
        // A new nest always sends coordinates. An edit sends them only when a ShowLocationEvent
        // has set at least one to a nonzero value.
        if (!isEdit || mLatitude != 0.0 || mLongitude != 0.0) {
            paramsMap.put("posX", mLatitude + "");
            paramsMap.put("posY", mLongitude + "");
        }
        if (!StringUtils.isKong(mLongName)) {
            paramsMap.put("zipCode", mLongName);
        }
        if (!StringUtils.isKong(mCountryNum)) {
            paramsMap.put("rid", mCountryNum);
        }
        if (!StringUtils.isKong(mCountryId)) {
            paramsMap.put("nest_currency", mCountryId);
        }
        if (!StringUtils.isKong(mLeaseId)) {
            paramsMap.put("lease_unit", mLeaseId);
        }

        if (!StringUtils.isKong(nestLocation)) {
            paramsMap.put("location", nestLocation);
        }

        // Joins the urls with ";" and no trailing separator; three urls a, b and c give "a;b;c",
        // and no images gives an empty string that is left out.
        List<String> imgUrlList = upImageAdapter.getData();
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < imgUrlList.size(); i++) {
            urls.append(imgUrlList.get(i));
            if (i < imgUrlList.size() - 1) {
                urls.append(";");
            }
        }
        if (!StringUtils.isKong(urls.toString())) {
            paramsMap.put("img_url_list", urls.toString());
        }

        // Joined the same way; upImageSuccess appends urls and sizes in pairs, so both strings
        // list the images in the same order.
        List<String> imgSizeList = upImageAdapter.getSizeData();
        StringBuilder sizes = new StringBuilder();
        for (int i = 0; i < imgSizeList.size(); i++) {
            sizes.append(imgSizeList.get(i));
            if (i < imgSizeList.size() - 1) {
                sizes.append(";");
            }
        }
        if (!StringUtils.isKong(sizes.toString())) {
            paramsMap.put("img_size_list", sizes.toString());
        }
        // nestType follows the mode: "2" for idle items and "1" for anything else.
        if (which_type.equals("sell_idle")) {
            paramsMap.put("nestType", "2");
        } else {
            paramsMap.put("nestType", "1");
        }
        // The progress dialog is dismissed in the response's finally block and in the error
        // listener, so every outcome closes it.
        showDialog();
        String url;
        // A new nest goes to saveNest and an edit goes to updateNest; only an edit carries
        // nest_id.
        if (!isEdit) {
            url = "https://api.housing.example/v6.5/index.php/wechatapp/nest/saveNest";
        } else {
            url = "https://api.housing.example/v6.5/index.php/wechatapp/nest/updateNest";
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest(url, paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    LogUtils.v(response.toString());
                    mNestResult = new Gson().fromJson(response.toString(), NestPublishSuccessResult.class);
                    // Code 0 means success; any other code shows the server's message and keeps
                    // the form open.
                    if (mNestResult.code == 0) {
                        // 更新巢实体列表和详情
                        mEventBus.post(new NestListUpdateEvent());
                        mEventBus.post(new NestDetailUpdateEvent());
                        // Room listings go through the routing dialog, while idle items close the
                        // page directly.
                        if (!which_type.equals("sell_idle")) {   //如果不是闲置置换
                            publishToDialog(mNestResult);
                        } else {
                            finish();
                            mEventBus.post(new FinishPublishContentEvent());
                        }
                        // Checked after routing; a flag of 1 posts DoingPopEvent.
                        if (mNestResult.data.receive_coupon_flag == 1) {    //第一次发布，赠送优惠券
                            mEventBus.post(new DoingPopEvent());
                        }
                    } else {
                        ToastUtils.showShort(mNestResult.message);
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

    /* 检查参数 */
    private boolean checkParams() {
        // Title, price, address and description must all be non-empty, and at least one image is
        // required. Each empty text field shows the same toast.
        String title = inputRoomTitle.getText().toString();
        String money = inputRoomMoney.getText().toString();
        String address = inputRoomLocation.getText().toString();
        String content = inputRoomDescribe.getText().toString();

        // getText().toString() is never null, so only length 0 fails; text made only of spaces
        // passes.
        if (TextUtils.isEmpty(title) || title.length() <= 0) {
            ToastUtils.showShort(getString(R.string.diary_content_not_empty));
            return false;
        }
        if (TextUtils.isEmpty(money) || money.length() <= 0) {
            ToastUtils.showShort(getString(R.string.diary_content_not_empty));
            return false;
        }
        if (TextUtils.isEmpty(address) || address.length() <= 0) {
            ToastUtils.showShort(getString(R.string.diary_content_not_empty));
            return false;
        }
        if (TextUtils.isEmpty(content) || content.length() <= 0) {
            ToastUtils.showShort(getString(R.string.diary_content_not_empty));
            return false;
        }

        // Reads the adapter, not mImgUrlList, so images added or removed after initView are
        // counted.
        if (upImageAdapter.getData() == null || upImageAdapter.getData().size() <= 0) {
            ToastUtils.showShort(getString(R.string.least_one_pic));
            return false;
        }
        return true;
    }

    /* 获取 titleString */
    @Override
    public String getTitleString() {
        // Depends on which_type, so it gives a useful title only after initData has run.
        if (which_type.equals("subleaseHouse")) {           // 寝室
            return getString(isEdit ? R.string.edit_nest : R.string.posted_nest);
        } else if (which_type.equals("sell_idle")) {        // 闲置
            return getString(R.string.sell_idle_str);
        }
        return "";
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // The base class handles the event first, then this screen reacts to the three event types
        // it cares about.
        super.onEvent(event);
        // A picked location fills the address field and sets the coordinates, mLongName and
        // mCountryNum that publicOrEditNest sends.
        if (event instanceof ShowLocationEvent) {    //显示发布位置
            ShowLocationEvent realEvent = (ShowLocationEvent) event;
            inputRoomLocation.setText(realEvent.getAddress());
            mLatitude = realEvent.getLatitude();
            mLongitude = realEvent.getLongitude();
            mLongName = realEvent.getLongName();
            mCountryNum = realEvent.getCountryId();
        } else if (event instanceof PhotoDialogEvent) { //相机选择
            showPhotoDialog();
        }else if (event instanceof PhotoDeleteEvent) { //更新图片
           PhotoDeleteEvent realEvent = (PhotoDeleteEvent) event;
            upImageAdapter.initData(realEvent.photoList,realEvent.photoSizeList);
        }
    }

    @Override
    public void firstRequest(int whichRequest) {

    }

    // 上传图片成功
    @Override
    public void upImageSuccess() {
        // Appends the uploaded images from keys 0 to size-1 of the two maps, adding each url
        // together with its size so the lists stay aligned. notifyDataSetChanged then redraws the
        // grid.
        for (int i = 0; i < mImageMap.size(); i++) {
            upImageAdapter.mList.add(mImageMap.get(i));     //i 对应的图片url 略缩图
            upImageAdapter.mListSize.add(mImageSizeMap.get(i)); //对应的图片的字符串 大小
        }
        upImageAdapter.notifyDataSetChanged();
    }

    /* 判断GPS 定位是否打开 */
    public boolean isGPSopen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns true at once when GPS is on; otherwise it shows the dialog and returns false.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        new MaterialDialog.Builder(mActivity)
                .content(R.string.go_set_location)
                .positiveText(R.string.setting)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        openGPS(mActivity);
                    }
                })
                .show();
        return false;
    }

    /* 跳转至 定位设置 页面 */
    public static final void openGPS(Context context) {
        Intent GPSIntent = new Intent();
        // This action string is the platform's location source settings screen.
        GPSIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        context.startActivity(GPSIntent);
    }

    /* 按键事件 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same exit confirmation as the back button instead of closing at
        // once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitNest();
        }
        return false;
    }

    /* 退出提示框 */
    public void exitNest() {
        // The page closes only on confirm, and the form contents are discarded.
        new MaterialDialog.Builder(mActivity)
                .content(R.string.edit_page_prompt)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_room_publish;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
