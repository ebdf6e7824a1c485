/*
 * Lets the user view and edit a listing's rental type, property type and four counts (bedrooms,
 * bathrooms, parking spaces, occupants) for the house passed in the launching intent. initData and
 * onNewIntent read the HouseInfo and a status code from the intent. firstRequest then either
 * fetches base info from the server when the HouseInfo has none or reuses what it carries, and
 * both paths fill the views through updateUI. Every click first re-reads the four counts from
 * their TextViews and then handles pickers, steppers, back or save. saveMessage posts the current
 * values, writes them into the shared HouseInfo on success and broadcasts it in a MyHouseEvent
 * before closing.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pickerview.OptionsPopupWindow;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.MyHouseEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HouseBaseInfoResult;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间和床位
 */

public class RoomAndBedActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.houseNum)
    TextView houseNum;
    @BindView(R.id.bathroomNum)
    TextView bathroomNum;
    @BindView(R.id.carNum)
    TextView carNum;
    @BindView(R.id.personNum)
    TextView personNum;
    @BindView(R.id.add1)
    ImageView add1;
    @BindView(R.id.add2)
    ImageView add2;
    @BindView(R.id.add3)
    ImageView add3;
    @BindView(R.id.add4)
    ImageView add4;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.type1_layout)
    LinearLayout layout1;
    @BindView(R.id.type2_layout)
    LinearLayout layout2;
    @BindView(R.id.backBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.previewBtn)
    TextView save;
    @BindView(R.id.minus1)
    ImageView minus1;
    @BindView(R.id.minus2)
    ImageView minus2;
    @BindView(R.id.minus3)
    ImageView minus3;
    @BindView(R.id.minus4)
    ImageView minus4;

    /**
     * Wheel picker for the rental type. Its labels and server ids are held in the type1Str and
     * type1Id lists.
     */
    private OptionsPopupWindow optionsPopupWindow1;
    private OptionsPopupWindow optionsPopupWindow2;
    /**
     * type1Str and type1Id are parallel lists: the label at index i maps to the server id at index
     * i, so both must be edited together.
     */
    private ArrayList<String> type1Str;
    private ArrayList<String> type1Id;
    /**
     * Parallel label and id lists for the property type. The ids are not in label order, so a
     * label's position is not its id.
     */
    private ArrayList<String> type2Str;
    private ArrayList<String> type2Id;
    /**
     * Shared model for this screen. Picker listeners and a successful save write straight into
     * houseInfo.houseBaseInfoResult.data, and the same object is posted in MyHouseEvent.
     */
    private HouseInfo houseInfo;
    /**
     * Rental type, property type and lease mode are held as strings because they go into the
     * request map as-is. They are parsed back to int only after a successful save.
     */
    String rentType;
    String houseTypeId;
    String leaseMode;
    /**
     * Working copies of the four counters. Each click refreshes them from the labels, and the
     * value 6 is displayed as "6+".
     */
    private int house_num;
    private int bathroom_num;
    private int car_num;
    private int person_num;
    /**
     * Listing id taken from the HouseInfo; it is the only key sent to the load request and is also
     * sent with the save.
     */
    private String hid;
    private HouseBaseInfoResult houseBaseInfoResult;
    /**
     * Tintable copies of the stepper icons, indexed 0 bedrooms, 1 bathrooms, 2 parking, 3
     * occupants. An icon is tinted with the title colour when its counter is at a limit and red
     * when it can still move.
     */
    private Drawable[] drawableAdd;
    private Drawable[] drawableMinus;
    /**
     * Status code from the intent extra "object1", defaulting to 5; only the value 2 changes the
     * save request.
     */
    private int status;

    @Override
    public void initData() {
        if (getIntent() != null) {
            // The HouseInfo parcel under "object" supplies hid and any base info already loaded,
            // which decides whether firstRequest hits the network.
            houseInfo = getIntent().getParcelableExtra("object");
            hid = houseInfo.hid;
            status = getIntent().getIntExtra("object1", 5);
        }
    }

    @Override
    public void initView() {
        title.setText(getString(R.string.room_and_bed));
        save.setText(getString(R.string.save));
        save.setVisibility(View.VISIBLE);

        optionsPopupWindow1 = new OptionsPopupWindow(this);
        // Each wheel shows three rows at a time.
        optionsPopupWindow1.wheelOptions.setVisibleItems(3);
        type1Str = new ArrayList<>();
        type1Str.add(getString(R.string.full_rent));
        type1Str.add(getString(R.string.joint_rent));
        type1Id = new ArrayList<>();
        // Ids follow label order: full rent is "1" and joint rent is "2", matching the switch in
        // updateUI.
        type1Id.add("1");
        type1Id.add("2");
        optionsPopupWindow1.setPicker(type1Str);
        // Starting the wheel at index 0 only positions it; rentType changes only when the user
        // confirms a choice.
        optionsPopupWindow1.setSelectOptions(0);
        optionsPopupWindow1.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The label, the string field and the shared model are all updated at once.
                // Because of this, a picked type also reaches the back-button event without
                // saving.
                type1.setText(type1Str.get(options1));
                rentType = type1Id.get(options1);
                houseInfo.houseBaseInfoResult.data.renttype = Integer.parseInt(rentType);
            }
        });

        optionsPopupWindow2 = new OptionsPopupWindow(this);
        optionsPopupWindow2.wheelOptions.setVisibleItems(3);
        type2Str = new ArrayList<>();
        type2Str.add(getString(R.string.apartment));
        type2Str.add(getString(R.string.villa));
        type2Str.add(getString(R.string.other));
        type2Id = new ArrayList<>();
        // Apartment maps to "2", villa to "1" and other to "100", the same mapping updateUI uses
        // to turn the stored id back into a label.
        type2Id.add("2");
        type2Id.add("1");
        type2Id.add("100");
        optionsPopupWindow2.setPicker(type2Str);
        optionsPopupWindow2.setSelectOptions(0);
        optionsPopupWindow2.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                type2.setText(type2Str.get(options1));
                // Writes into the shared base info, so this listener assumes that info has been
                // loaded or passed in first.
                houseTypeId = type2Id.get(options1);
                houseInfo.houseBaseInfoResult.data.housetypeid = Integer.parseInt(houseTypeId);
            }
        });

        back.setOnClickListener(this);
        save.setOnClickListener(this);
        minus1.setOnClickListener(this);
        add1.setOnClickListener(this);
        minus2.setOnClickListener(this);
        add2.setOnClickListener(this);
        minus3.setOnClickListener(this);
        add3.setOnClickListener(this);
        minus4.setOnClickListener(this);
        add4.setOnClickListener(this);

        // Each icon's drawable is wrapped and mutated so it can be tinted on its own without
        // changing other views that share the same drawable state.
        drawableAdd = new Drawable[4];
        drawableMinus = new Drawable[4];
        drawableAdd[0] = add1.getDrawable();
        drawableAdd[1] = add2.getDrawable();
        drawableAdd[2] = add3.getDrawable();
        drawableAdd[3] = add4.getDrawable();
        drawableMinus[0] = minus1.getDrawable();
        drawableMinus[1] = minus2.getDrawable();
        drawableMinus[2] = minus3.getDrawable();
        drawableMinus[3] = minus4.getDrawable();

        for (int i = 0; i < 4; i++) {
            drawableAdd[i] = DrawableCompat.wrap(drawableAdd[i]).mutate();
            drawableMinus[i] = DrawableCompat.wrap(drawableMinus[i]).mutate();
        }
        // The wrapped copies must be put back into the ImageViews; otherwise later setTint calls
        // would change drawables that are not on screen.
        add1.setImageDrawable(drawableAdd[0]);
        add2.setImageDrawable(drawableAdd[1]);
        add3.setImageDrawable(drawableAdd[2]);
        add4.setImageDrawable(drawableAdd[3]);
        minus1.setImageDrawable(drawableMinus[0]);
        minus2.setImageDrawable(drawableMinus[1]);
        minus3.setImageDrawable(drawableMinus[2]);
        minus4.setImageDrawable(drawableMinus[3]);

        // Tapping anywhere on either type row opens its picker.
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so the getIntent calls below read the new house
        // rather than the one the activity was first opened with.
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
        // The server is queried only when no base info came with the intent; otherwise the cached
        // data is shown directly.
        if (houseInfo.houseBaseInfoResult == null) {
            Map<String, String> map = new HashMap<>(10);
            map.put("hid", hid);
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rentals.example/app/index.php/wechatapp/customer/getBaseInfo", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());

                    try {
                        houseBaseInfoResult = new Gson().fromJson(response.toString(), HouseBaseInfoResult.class);
                        // The parsed result is attached to the shared HouseInfo before the code is
                        // checked, so it is stored even when the server reports an error.
                        houseInfo.houseBaseInfoResult = houseBaseInfoResult;
                        if (houseBaseInfoResult.code == 0) {
                            // Known ids are 1 villa, 2 apartment and 100 other. Each case writes
                            // back the same id, and any other value is left unchanged.
                            switch (String.valueOf(houseBaseInfoResult.data.housetypeid)){
                                //1-别墅 2-公寓 100-其他
                                case "1":
                                    houseInfo.houseBaseInfoResult.data.housetypeid = 1;
                                    break;
                                case "2":
                                    houseInfo.houseBaseInfoResult.data.housetypeid = 2;
                                    break;
                                case "100":
                                    houseInfo.houseBaseInfoResult.data.housetypeid = 100;
                                    break;
                                default:
                                    break;
                            }
                            // The views are filled first, and showData(1) follows on success from
                            // both the network and the cached path.
                            updateUI();
                            showData(1);
                        } else {
                            // A nonzero code closes the progress dialog and shows the server's
                            // message instead of the data.
                            cancelDialog();
                            ToastUtils.showShort(houseBaseInfoResult.message);
                        }
                    } catch (Exception e) {
                        showNetError(mState);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showNetError(mState);
                }
            }));
        } else {
            updateUI();
            showData(1);
        }
    }

    private void updateUI() {
        // Lease mode comes from houseInfoResult, a different part of HouseInfo from the base info
        // read below. A successful save later stores it into the base info as lease_mode.
        leaseMode = houseInfo.houseInfoResult.data.lease_mode;
        if (houseInfo.houseBaseInfoResult != null) {
            house_num = houseInfo.houseBaseInfoResult.data.bedrooms;
            houseNum.setText(String.valueOf(house_num));
            // The bedroom minus icon is dimmed at the lower bound of 0. The plus icon is dimmed at
            // 6, where the label becomes "6+". For example, 6 bedrooms show "6+" with a dimmed
            // plus and a red minus.
            if (house_num == 0) {
                DrawableCompat.setTint(drawableMinus[0], getResources().getColor(R.color.uz_txt_title));
            } else {
                DrawableCompat.setTint(drawableMinus[0], getResources().getColor(R.color.uz_txt_red));
            }
            if (house_num == 6) {
                houseNum.setText("6+");
                DrawableCompat.setTint(drawableAdd[0], getResources().getColor(R.color.uz_txt_title));
            } else {
                DrawableCompat.setTint(drawableAdd[0], getResources().getColor(R.color.uz_txt_red));
            }

            bathroom_num = houseInfo.houseBaseInfoResult.data.washingroom;
            bathroomNum.setText(String.valueOf(bathroom_num));
            if (bathroom_num == 0) {
                DrawableCompat.setTint(drawableMinus[1], getResources().getColor(R.color.uz_txt_title));
            } else {
                DrawableCompat.setTint(drawableMinus[1], getResources().getColor(R.color.uz_txt_red));
            }
            if (bathroom_num == 6) {
                bathroomNum.setText("6+");
                DrawableCompat.setTint(drawableAdd[1], getResources().getColor(R.color.uz_txt_title));
            } else {
                DrawableCompat.setTint(drawableAdd[1], getResources().getColor(R.color.uz_txt_red));
            }

            car_num = houseInfo.houseBaseInfoResult.data.park;
            carNum.setText(String.valueOf(car_num));
            if (car_num == 0) {
                DrawableCompat.setTint(drawableMinus[2], getResources().getColor(R.color.uz_txt_title));
            } else {
                DrawableCompat.setTint(drawableMinus[2], getResources().getColor(R.color.uz_txt_red));
            }
            if (car_num == 6) {
                carNum.setText("6+");
                DrawableCompat.setTint(drawableAdd[2], getResources().getColor(R.color.uz_txt_title));
            } else {
                DrawableCompat.setTint(drawableAdd[2], getResources().getColor(R.color.uz_txt_red));
            }

            person_num = houseInfo.houseBaseInfoResult.data.available_numbers;
            personNum.setText(String.valueOf(person_num));
            // The occupant counter's lower bound is 1, not 0, so its minus icon dims at 1.
            if (person_num == 1) {
                DrawableCompat.setTint(drawableMinus[3], getResources().getColor(R.color.uz_txt_title));
            } else {
                DrawableCompat.setTint(drawableMinus[3], getResources().getColor(R.color.uz_txt_red));
            }
            if (person_num == 6) {
                personNum.setText("6+");
                DrawableCompat.setTint(drawableAdd[3], getResources().getColor(R.color.uz_txt_title));
            } else {
                DrawableCompat.setTint(drawableAdd[3], getResources().getColor(R.color.uz_txt_red));
            }

            // Only ids 1 and 2 have labels. Any other value leaves the label as it is, but
            // rentType still holds that value and is sent on save.
            rentType = String.valueOf(houseInfo.houseBaseInfoResult.data.renttype);
            switch (rentType) {
                case "1":
                    type1.setText(getString(R.string.full_rent));
                    break;
                case "2":
                    type1.setText(getString(R.string.joint_rent));
                    break;
                default:
                    break;
            }

            // The id is kept as a string for the request map. The switch picks a label only for 1,
            // 2 and 100.
            houseTypeId = String.valueOf(houseInfo.houseBaseInfoResult.data.housetypeid);
            switch (houseTypeId) {
                //1-别墅 2-公寓 100-其他
                case "1":
                    type2.setText(getString(R.string.villa));
                    break;
                case "2":
                    type2.setText(getString(R.string.apartment));
                    break;
                case "100":
                    type2.setText(getString(R.string.other));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The counters are rebuilt from what is displayed before every action. "6+" is mapped back
        // to 6 because Integer.parseInt does not accept the plus sign.
        if ("6+".equals(houseNum.getText().toString())) {
            house_num = 6;
        } else {
            house_num = Integer.parseInt(houseNum.getText().toString());
        }
        if ("6+".equals(bathroomNum.getText().toString())) {
            bathroom_num = 6;
        } else {
            bathroom_num = Integer.parseInt(bathroomNum.getText().toString());
        }
        if ("6+".equals(carNum.getText().toString())) {
            car_num = 6;
        } else {
            car_num = Integer.parseInt(carNum.getText().toString());
        }
        if ("6+".equals(personNum.getText().toString())) {
            person_num = 6;
        } else {
            person_num = Integer.parseInt(personNum.getText().toString());
        }
        switch (v.getId()) {
            case R.id.type1_layout:
                optionsPopupWindow1.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.type2_layout:
                optionsPopupWindow2.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.backBtn:
                // Back posts the shared HouseInfo, which already holds any picker changes. Counter
                // changes are written into it only by a successful save, so unsaved counts are not
                // carried.
                MyHouseEvent event = new MyHouseEvent();
                event.houseInfo = houseInfo;
                mEventBus.post(event);
                finish();
                break;
            case R.id.previewBtn://保存
                // saveMessage sends the counter values just refreshed from the labels at the top
                // of this method.
                saveMessage();
                break;
            case R.id.add1:
                // Example: at 5, plus gives 6, shows "6+" and dims the plus icon. At 6, plus gives
                // 7, which is clamped back to 6. The minus icon is turned red because the count is
                // now above 0.
                house_num++;
                if (house_num >= 6) {
                    house_num = 6;
                    houseNum.setText("6+");
                    DrawableCompat.setTint(drawableAdd[0], getResources().getColor(R.color.uz_txt_title));
                } else {
                    houseNum.setText(house_num + "");
                }
                DrawableCompat.setTint(drawableMinus[0], getResources().getColor(R.color.uz_txt_red));
                break;
            case R.id.add2:
                bathroom_num++;
                if (bathroom_num >= 6) {
                    bathroom_num = 6;
                    bathroomNum.setText("6+");
                    DrawableCompat.setTint(drawableAdd[1], getResources().getColor(R.color.uz_txt_title));
                } else {
                    bathroomNum.setText(bathroom_num + "");
                }
                DrawableCompat.setTint(drawableMinus[1], getResources().getColor(R.color.uz_txt_red));
                break;
            case R.id.add3:
                car_num++;
                if (car_num >= 6) {
                    car_num = 6;
                    carNum.setText("6+");
                    DrawableCompat.setTint(drawableAdd[2], getResources().getColor(R.color.uz_txt_title));
                } else {
                    carNum.setText(car_num + "");
                }
                DrawableCompat.setTint(drawableMinus[2], getResources().getColor(R.color.uz_txt_red));
                break;
            case R.id.add4:
                person_num++;
                if (person_num >= 6) {
                    person_num = 6;
                    // person_num + "+" yields "6+", the same text the other counters use and the
                    // top of this method parses.
                    personNum.setText(person_num + "+");
                    DrawableCompat.setTint(drawableAdd[3], getResources().getColor(R.color.uz_txt_title));
                } else {
                    personNum.setText(person_num + "");
                }
                DrawableCompat.setTint(drawableMinus[3], getResources().getColor(R.color.uz_txt_red));
                break;
            case R.id.minus1:
                // Example: at 1, minus gives 0, shows "0" and dims the minus icon. At 0, minus
                // gives -1, which is reset to 0 without changing the label. The plus icon turns
                // red since the count is below 6.
                house_num--;
                if (house_num >= 0) {
                    houseNum.setText(house_num + "");
                    if (house_num == 0)
                        DrawableCompat.setTint(drawableMinus[0], getResources().getColor(R.color.uz_txt_title));
                } else {
                    house_num = 0;
                }
                DrawableCompat.setTint(drawableAdd[0], getResources().getColor(R.color.uz_txt_red));
                break;
            case R.id.minus2:
                bathroom_num--;
                if (bathroom_num >= 0) {
                    bathroomNum.setText(bathroom_num + "");
                    if (bathroom_num == 0)
                        DrawableCompat.setTint(drawableMinus[1], getResources().getColor(R.color.uz_txt_title));
                } else {
                    bathroom_num = 0;
                }
                DrawableCompat.setTint(drawableAdd[1], getResources().getColor(R.color.uz_txt_red));
                break;
            case R.id.minus3:
                car_num--;
                if (car_num >= 0) {
                    carNum.setText(car_num + "");
                    if (car_num == 0)
                        DrawableCompat.setTint(drawableMinus[2], getResources().getColor(R.color.uz_txt_title));
                } else {
                    car_num = 0;
                }
                DrawableCompat.setTint(drawableAdd[2], getResources().getColor(R.color.uz_txt_red));
                break;
            case R.id.minus4:
                // Occupants cannot go below 1. At 1, minus gives 0, which is reset to 1 and the
                // label stays "1".
                person_num--;
                if (person_num >= 1) {
                    personNum.setText(person_num + "");
                    if (person_num == 1)
                        DrawableCompat.setTint(drawableMinus[3], getResources().getColor(R.color.uz_txt_title));
                } else {
                    person_num = 1;
                }
                DrawableCompat.setTint(drawableAdd[3], getResources().getColor(R.color.uz_txt_red));
                break;
            default:
                break;
        }
    }

    private void saveMessage() {
        // Request keys are the server's field names, and each count is sent as its decimal string.
        Map<String, String> dataMap = new HashMap<>(10);
        dataMap.put("hid", hid);
        dataMap.put("rentType", rentType);
        dataMap.put("houseTypeId", houseTypeId);
        dataMap.put("leaseMode", leaseMode);
        dataMap.put("numbers", String.valueOf(person_num));
        dataMap.put("bedrooms", String.valueOf(house_num));
        dataMap.put("washingrooms", String.valueOf(bathroom_num));
        dataMap.put("park", String.valueOf(car_num));
        // Only status 2 adds status=1 to the request; every other status, including the default 5,
        // sends no status field.
        if (status == 2) {
            dataMap.put("status", "1");
        }
        // The dialog is closed in the finally block on any parsed response and in the error
        // listener on network failure.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rentals.example/app/index.php/wechatapp/customer/saveBaseInfo", dataMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                try {
                    // A response without an integer "code" throws JSONException. That is only
                    // printed, the dialog still closes in finally, and the screen stays open.
                    int code = json.getInt("code");
                    if (code == 0) {
                        LogUtils.v(rentType + "," + houseTypeId + "," + leaseMode + "," + person_num + "," + house_num + "," + bathroom_num + "," + car_num);
                        // On success the saved values are parsed back to int and written into the
                        // shared model. rentType, houseTypeId and leaseMode must hold numeric
                        // strings here, or parseInt throws.
                        houseInfo.houseBaseInfoResult.data.renttype = Integer.parseInt(rentType);
                        houseInfo.houseBaseInfoResult.data.housetypeid = Integer.parseInt(houseTypeId);
                        houseInfo.houseBaseInfoResult.data.lease_mode = Integer.parseInt(leaseMode);
                        houseInfo.houseBaseInfoResult.data.available_numbers = person_num;
                        houseInfo.houseBaseInfoResult.data.bedrooms = house_num;
                        houseInfo.houseBaseInfoResult.data.washingroom = bathroom_num;
                        houseInfo.houseBaseInfoResult.data.park = car_num;
                        // Marks the house as changed so whoever receives the event can tell it was
                        // edited here.
                        houseInfo.isEdited = true;
                        MyHouseEvent event = new MyHouseEvent();
                        event.houseInfo = houseInfo;
                        // The event is posted before finish, so listeners get the updated
                        // HouseInfo as this screen closes.
                        mEventBus.post(event);
                        ToastUtils.showShort(getString(R.string.fy_part_saved));
                        finish();
                    } else {
                        // A nonzero code shows the server's message and keeps the screen open for
                        // another try.
                        ToastUtils.showShort(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

    @Override
    public String getTitleString() {
        // Returns null; the header title is set directly on the title view in initView.
        return null;
    }

    @Override
    protected int getLayoudId() {
        // Layout inflated for this screen; it must contain every view id bound above.
        return R.layout.activity_room_and_bed;
    }
}
