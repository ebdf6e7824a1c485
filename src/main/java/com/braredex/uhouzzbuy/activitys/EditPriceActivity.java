/*
 * Lets the user edit a listing's monthly or weekly price, an optional daily price, the currency
 * sign and whether utilities are included, then sends them to the server. initData reads a
 * HouseInfo and a status from the launching Intent and builds the currency and term pickers.
 * initView fills the fields from that HouseInfo and only then attaches its listeners. A save click
 * goes through onClick, which checks the two price fields and calls saveMessage. On success,
 * saveMessage's Volley callback writes the new values back into the same HouseInfo, posts it in a
 * MyHouseEvent and finishes; the back button posts the same event without saving.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pickerview.OptionsPopupWindow;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.MyHouseEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改价格界面
 */
public class EditPriceActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
//编辑价格

    @BindView(R.id.edit_price_layout)
    FrameLayout editPriceLayout;
    @BindView(R.id.backBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.previewBtn)
    TextView save;
    @BindView(R.id.money_unit_layout)
    LinearLayout moneyUnitLayout;
    @BindView(R.id.money_unit)
    TextView moneyUnit;
    @BindView(R.id.inputPrice)
    EditText input;
    @BindView(R.id.term_time)
    TextView termTime;//租赁时间
    @BindView(R.id.support_short_term)
    CheckBox supportShortTerm;
    @BindView(R.id.check_state)
    CheckBox checkBox;//房屋是否含有水电
    @BindView(R.id.et_day_price)
    EditText mEtDayPrice;
    @BindView(R.id.ll_day_price)
    LinearLayout mLlDayPrice;


    private OptionsPopupWindow optionsPopupWindow;//货币
    private OptionsPopupWindow optionsTimePopupWindow;//时间
    private ArrayList<String> typeStr, typeTimeStr;//货币类型
    /**
     * Maps a country id, written as a string, to its currency sign; initView uses it to choose the
     * sign shown first.
     */
    private HashMap<String, String> mNestCountryPostion;
    private HouseInfo houseInfo;
    /**
     * isContain mirrors the utilities check box and is sent as isHave. isSupport mirrors the
     * short-term check box.
     */
    private boolean isContain, isSupport;
    private String mLeaseUnit = "3";//出租单位 1:按天、2：按周、3、按月,默认按月
    /**
     * Read from the "object1" extra, default 5. When it is 2, the save request also sends status
     * "1".
     */
    private int status;
    private String hid;
    /**
     * Whether each price field has held text since the user last edited it. The text watchers set
     * these flags and updateSaveBtnColor reads them.
     */
    boolean isInputPrice = false, isInputDayPrice = false;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_edit_price;
    }

    @Override
    public void firstRequest(int anInt) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {
        if (getIntent() != null) {
            // This one HouseInfo object is read and changed by initView, the back button and the
            // save callback, and it is posted back as it stands.
            houseInfo = getIntent().getParcelableExtra("object");
            hid = houseInfo.hid;
            status = getIntent().getIntExtra("object1", 5);
        }

        optionsPopupWindow = new OptionsPopupWindow(this);
        optionsPopupWindow.wheelOptions.setVisibleItems(3);
        typeStr = mApp.getCurrencySignList();
        mNestCountryPostion = mApp.getCurrencySignMap();

        optionsPopupWindow.setPicker(typeStr);
        // Both pickers start on their first entry. The currency listener only changes the label,
        // and saveMessage later reads the sign back from that label.
        optionsPopupWindow.setSelectOptions(0);
        optionsPopupWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                moneyUnit.setText(typeStr.get(options1));
            }
        });
        optionsTimePopupWindow = new OptionsPopupWindow(this);
        optionsTimePopupWindow.wheelOptions.setVisibleItems(3);
        // Index order matters here: the listener below maps index 0 (month) to lease unit "3" and
        // index 1 (week) to "2". The day unit "1" is set only in saveMessage.
        typeTimeStr = new ArrayList<>();
        typeTimeStr.add(getString(R.string.month));
        typeTimeStr.add(getString(R.string.week));
        optionsTimePopupWindow.setPicker(typeTimeStr);
        optionsTimePopupWindow.setSelectOptions(0);
        optionsTimePopupWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                termTime.setText(typeTimeStr.get(options1));
                if (options1 == 0) {
                    mLeaseUnit = "3";
                } else if (options1 == 1) {
                    mLeaseUnit = "2";
                }
            }
        });
    }

    @Override
    public void initView() {
        title.setText(getString(R.string.constant6_EditPriceActivity));
        // The previewBtn view is used as the save button on this screen.
        save.setVisibility(View.VISIBLE);
        save.setText(getString(R.string.save));
        // lease_mode "1" is the day-only mode that saveMessage stores with the day label as unit,
        // so the stored unit is copied into the term label only for the other modes.
        if (!StringUtils.isEquals(houseInfo.houseInfoResult.data.lease_mode, "1")) {
            termTime.setText(houseInfo.houseInfoResult.data.unit);
        }
        supportShortTerm.setText(R.string.support_short_term_content);


        // countryid is looked up as a string key. An id that is not in the map falls back to
        // "US$".
        if (mNestCountryPostion.containsKey(String.valueOf(houseInfo.houseInfoResult.data.countryid))) {
            moneyUnit.setText(mNestCountryPostion.get(String.valueOf(houseInfo.houseInfoResult.data.countryid)));
        } else {
            moneyUnit.setText("US$");
        }


        // A null or "0" price leaves the field empty. A longer price is cut to its first 8
        // characters, so "123456789" becomes "12345678". The cut value is written back into
        // houseInfo, so the back button posts it too.
        if (houseInfo.houseInfoResult.data.price != null && !"0".equals(houseInfo.houseInfoResult.data.price)) {
            if (houseInfo.houseInfoResult.data.price.length() >= 8) {
                houseInfo.houseInfoResult.data.price = houseInfo.houseInfoResult.data.price.substring(0, 8);
            }
            // In day-only mode the month field stays empty, even when a price is stored.
            if (!StringUtils.isEquals(houseInfo.houseInfoResult.data.lease_mode, "1")) {
                input.setText(houseInfo.houseInfoResult.data.price);
                input.setSelection(houseInfo.houseInfoResult.data.price.length());
                input.selectAll();
            }
        }
        if (houseInfo != null && houseInfo.houseInfoResult != null && houseInfo.houseInfoResult.data != null &&
                houseInfo.houseInfoResult.data.lease_mode != null) {
            isSupport = "1".equals(houseInfo.houseInfoResult.data.lease_mode);
            if (isSupport) {
                // The day price is cut to 6 characters, so "1234567" becomes "123456". Both
                // branches of isSupport fill the field the same way.
                if (houseInfo.houseInfoResult.data.day_price != null && !"0".equals(houseInfo.houseInfoResult.data.day_price)) {
                    if (houseInfo.houseInfoResult.data.day_price.length() >= 6) {
                        houseInfo.houseInfoResult.data.day_price = houseInfo.houseInfoResult.data.day_price.substring(0, 6);
                    }
                    mEtDayPrice.setText(houseInfo.houseInfoResult.data.day_price);
                    mEtDayPrice.setSelection(houseInfo.houseInfoResult.data.day_price.length());
                }
            } else {
                if (houseInfo.houseInfoResult.data.day_price != null && !"0".equals(houseInfo.houseInfoResult.data.day_price)) {
                    if (houseInfo.houseInfoResult.data.day_price.length() >= 6) {
                        houseInfo.houseInfoResult.data.day_price = houseInfo.houseInfoResult.data.day_price.substring(0, 6);
                    }
                    mEtDayPrice.setText(houseInfo.houseInfoResult.data.day_price);
                    mEtDayPrice.setSelection(houseInfo.houseInfoResult.data.day_price.length());
                }
            }

            // Modes "0" (both prices) and "1" (day only) show the day-price row and tick the
            // short-term box. This runs before the check-box listeners are attached at the end of
            // initView, so onCheckedChanged does not fire for this starting state.
            if ("0".equals(houseInfo.houseInfoResult.data.lease_mode) || "1".equals(houseInfo.houseInfoResult.data.lease_mode)) {
                mLlDayPrice.setVisibility(View.VISIBLE);
                supportShortTerm.setChecked(true);
            } else {
                mLlDayPrice.setVisibility(View.GONE);
                supportShortTerm.setChecked(false);
            }
        }
        // ishave "1" means included. A null value leaves both the box and isContain at their
        // defaults.
        if (houseInfo.houseInfoResult.data.ishave != null) {
            isContain = "1".equals(houseInfo.houseInfoResult.data.ishave);
            checkBox.setChecked(isContain);
        }
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        moneyUnit.setOnClickListener(this);
        termTime.setOnClickListener(this);

        // The watchers are attached after the fields were filled, so pre-filled prices do not set
        // isInputPrice or isInputDayPrice. The save label turns red only after the user edits a
        // field.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputMsg = s.toString();
                isInputPrice = inputMsg.length() != 0;
                updateSaveBtnColor();
            }
        });
        mEtDayPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputMsg = s.toString();
                isInputDayPrice = inputMsg.length() != 0;
                updateSaveBtnColor();
            }
        });
        supportShortTerm.setOnCheckedChangeListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }


    /**
     * 更新保存按钮的颜色
     */
    public void updateSaveBtnColor() {
        // The label is black when both price fields are empty and red as soon as either one has
        // text.
        if (!isInputPrice && !isInputDayPrice) {
            save.setTextColor(0xFF000000);
        } else {
            save.setTextColor(0xFFFF0000);
        }
    }


    /**
     * Re-reads the same extras as initData when a new Intent is delivered. setIntent runs first so
     * that getIntent returns the new Intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent() != null) {
            houseInfo = getIntent().getParcelableExtra("object");
            hid = houseInfo.hid;
            status = getIntent().getIntExtra("object1", 5);
            CheckFirstRequest(FIRST);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
//            标题栏左按钮
            case R.id.backBtn:
                // Hands the current houseInfo back unsaved, including any prices shortened in
                // initView.
                MyHouseEvent myHouseEvent = new MyHouseEvent();
                myHouseEvent.houseInfo = houseInfo;
                mEventBus.post(myHouseEvent);
                finish();
                break;
            //选择货币类型
            case R.id.money_unit:
                // The currency picker opens only when address or chinesename is null or empty;
                // otherwise the click does nothing.
                if ((houseInfo.houseInfoResult.data.address != null && houseInfo.houseInfoResult.data.chinesename != null) &&
                        (houseInfo.houseInfoResult.data.address.length() != 0 && houseInfo.houseInfoResult.data.chinesename.length() != 0)) {
                } else {
                    optionsPopupWindow.showAtLocation(editPriceLayout, Gravity.BOTTOM, 0, 0);
                }
                break;

            //保存更改
            case R.id.previewBtn:
                String inputMsg = input.getText().toString();
                String mDayPrice = mEtDayPrice.getText().toString();
                // When both fields are empty, only a toast is shown and no request is sent.
                if (inputMsg.length() <= 0 && mDayPrice.length() <= 0) {
                    ToastUtils.showShort(getString(R.string.diary_content_not_empty));
                } else {
                    // day1 and day2 classify each field: 0 means a usable price, 1 means it starts
                    // with '0', and 2 means it is empty. A usable price field calls saveMessage at
                    // once. A usable day price calls it only when the price field was not usable
                    // (day1 != 0), so one click sends at most one request.
                    int day1 = 0, day2 = 0;
                    if (inputMsg.length() > 0) {
                        if (inputMsg.charAt(0) == '0') {
                            day1 = 1;
                        } else {
                            saveMessage();
                        }
                    } else {
                        day1 = 2;
                    }

                    if (mDayPrice.length() > 0) {
                        if (mDayPrice.charAt(0) == '0') {
                            day2 = 1;
                        } else if (day1 != 0) {
                            saveMessage();
                        }
                    } else {
                        day2 = 2;
                    }

                    // The toast appears when neither field is usable; for example, price "0" with
                    // an empty day price gives day1 = 1 and day2 = 2. The 2/2 case cannot reach
                    // this point because of the empty check above.
                    if (day1 == 1 && day2 == 1) {
                        ToastUtils.showShort(getString(R.string.constant14_EditPriceActivity));
                    } else if (day1 == 1 && day2 == 2) {
                        ToastUtils.showShort(getString(R.string.constant14_EditPriceActivity));
                    } else if (day1 == 2 && day2 == 1) {
                        ToastUtils.showShort(getString(R.string.constant14_EditPriceActivity));
                    }
                }

                break;
            case R.id.term_time:
                optionsTimePopupWindow.showAtLocation(editPriceLayout, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Derives leaseMode from which fields hold a price that does not start with '0'. Both fields
     * give "0", only the price gives "2", only the day price gives "1" and forces leaseUnit to
     * "1", and neither also gives "0". For example, price "1200" with an empty day price gives
     * leaseMode "2", with leaseUnit still "3" unless the week term was picked.
     */
    private void saveMessage() {
        String leaseMode;
        // Only the price is trimmed; the day price is sent exactly as typed.
        String inputMsg = input.getText().toString().trim();
        String mDayPrice = mEtDayPrice.getText().toString();
        if (!StringUtils.isKong(inputMsg) && inputMsg.charAt(0) != '0'
                && !StringUtils.isKong(mDayPrice) && mDayPrice.charAt(0) != '0') {
            leaseMode = "0";
            houseInfo.houseInfoResult.data.unit = termTime.getText().toString();
        } else if (((!StringUtils.isKong(inputMsg) && inputMsg.charAt(0) != '0')
                && (StringUtils.isKong(mDayPrice) || mDayPrice.charAt(0) == '0'))) {
            leaseMode = "2";
            houseInfo.houseInfoResult.data.unit = termTime.getText().toString();
        } else if (((StringUtils.isKong(inputMsg) || inputMsg.charAt(0) == '0')
                && (!StringUtils.isKong(mDayPrice) && mDayPrice.charAt(0) != '0'))) {
            leaseMode = "1";
            // mLeaseUnit keeps this value afterwards, because only the term picker sets it again.
            mLeaseUnit = "1";
            houseInfo.houseInfoResult.data.unit = getString(R.string.day);
        } else {
            leaseMode = "0";
            houseInfo.houseInfoResult.data.unit = termTime.getText().toString();
        }

        Map<String, String> params = new HashMap<>(10);
        params.put("hid", hid);
        params.put("isHave", isContain ? "1" : "0");
        params.put("leaseMode", leaseMode);
        params.put("leaseUnit", mLeaseUnit);
        params.put("price", inputMsg);
        params.put("day_price", mDayPrice);
        // A status of 2 from the Intent adds status "1" to the request.
        if (status == 2) {
            params.put("status", "1");
        }
        // Both callbacks close this dialog: the success listener in finally, and the error
        // listener directly.
        showDialog();

        // Copied into a final local so the anonymous listener can read it.
        final String finalLeaseMode = leaseMode;
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental-app.example/v6.5/index.php/wechatapp/customer/savePrice", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            // Code 0 means success. Any other code shows the server's message and
                            // keeps the screen open for another try.
                            if (response.getInt("code") == 0) {
                                ToastUtils.showShort(getString(R.string.fy_part_saved));
                                // 原价格为0时 diff 减一
                                if ("0".equals(houseInfo.houseInfoResult.data.price)) {
                                    houseInfo.houseInfoResult.data.diff--;
                                }

                                houseInfo.isEdited = true;
                                houseInfo.houseInfoResult.data.price = inputMsg;
                                houseInfo.houseInfoResult.data.day_price = mDayPrice;
                                // The sign is read back from the label, and five known signs are
                                // mapped to fixed country ids. Any other sign leaves countryid
                                // unchanged.
                                String sign = moneyUnit.getText().toString();
                                houseInfo.houseInfoResult.data.sign = sign;
                                if (StringUtils.isEquals(sign, "USD$")) {
                                    houseInfo.houseInfoResult.data.countryid = 49;
                                } else if (StringUtils.isEquals(sign, "GBP£")) {
                                    houseInfo.houseInfoResult.data.countryid = 4;
                                } else if (StringUtils.isEquals(sign, "AUD$")) {
                                    houseInfo.houseInfoResult.data.countryid = 133;
                                } else if (StringUtils.isEquals(sign, "CAD$")) {
                                    houseInfo.houseInfoResult.data.countryid = 93;
                                } else if (StringUtils.isEquals(sign, "NZD$")) {
                                    houseInfo.houseInfoResult.data.countryid = 120;
                                }
                                houseInfo.houseInfoResult.data.ishave = isContain ? "1" : "0";
                                houseInfo.houseInfoResult.data.lease_mode = finalLeaseMode;
                                // This overwrites the unit chosen above. leaseMode decides between
                                // the day label and the term label.
                                if ("1".equals(finalLeaseMode)) {
                                    houseInfo.houseInfoResult.data.unit = getString(R.string.day);
                                } else
                                    houseInfo.houseInfoResult.data.unit = termTime.getText().toString();
                                // Listeners receive the updated houseInfo before the screen
                                // closes.
                                MyHouseEvent myHouseEvent = new MyHouseEvent();
                                myHouseEvent.houseInfo = houseInfo;
                                mEventBus.post(myHouseEvent);
                                finish();
                            } else {
                                ToastUtils.showShort(response.getString("message"));
                            }
                        } catch (JSONException e) {
                        } finally {
                            // Runs for success, for error codes and for malformed JSON alike. A
                            // JSONException shows nothing and leaves the screen open.
                            cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the dialog. The fields keep what was typed, so the
                // user can press save again.
                cancelDialog();
            }
        }));
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both check boxes share this listener and are told apart by view id.
        switch (buttonView.getId()) {
            case R.id.support_short_term:
                // Hiding the row does not clear the day price. saveMessage still reads
                // mEtDayPrice, so a hidden day price is still sent.
                isSupport = isChecked;
                if (isChecked) {
                    mLlDayPrice.setVisibility(View.VISIBLE);
                    mEtDayPrice.requestFocus();
                    if (!StringUtils.isKong(mEtDayPrice.getText().toString())) {
                        mEtDayPrice.setSelection(mEtDayPrice.getText().length());
                    }
                } else {
                    mLlDayPrice.setVisibility(View.GONE);
                    input.requestFocus();
                    if (!StringUtils.isKong(input.getText().toString())) {
                        input.setSelection(input.getText().length());
                    }
                }
                break;
            case R.id.check_state:
                // Only recorded here; it is sent as isHave on the next save.
                isContain = isChecked;
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
