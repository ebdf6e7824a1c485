/*
 * Lets a user edit two yes/no options of a listing, delete the listing, or open three sub-screens
 * for its other settings. The HouseInfo passed in under the "object" extra is the shared state.
 * initView copies its arrange and furniture values into two flags and check boxes, and the check
 * box listener keeps the flags current. saveMessage sends the flags to the server and writes them
 * back into houseInfo on success. Leaving by the back button or the back key posts houseInfo in a
 * MyHouseEvent before finishing, and a received MyHouseEvent or a new intent replaces houseInfo
 * and hid.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.MyHouseEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherInfoActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.backBtn)
    ImageButton            back;
    @BindView(R.id.title)
    TextView               title;
    @BindView(R.id.previewBtn)
    TextView               save;
    @BindView(R.id.check1)
    CheckBox               check1;
    @BindView(R.id.check2)
    CheckBox               check2;
    @BindView(R.id.more1)
    LinearLayout           more1;
    @BindView(R.id.more2)
    LinearLayout           more2;
    @BindView(R.id.more3)
    LinearLayout           more3;
    @BindView(R.id.deleteHouse)
    TextView               deleteHouse;
    /**
     * Listing being edited; replaced by onNewIntent and by any MyHouseEvent received, and handed
     * on to each sub-screen.
     */
    private HouseInfo      houseInfo;
    /**
     * Mirrors check1 and the "arrange" value; true stands for "1".
     */
    private boolean        isContainPickUp;
    /**
     * Mirrors check2 and the "furniture" value; true stands for "1".
     */
    private boolean        isContainDialy;
    /**
     * One event object is reused; saveMessage and both exit paths set its houseInfo, but only the
     * exit paths post it.
     */
    private MyHouseEvent   myHouseEvent = new MyHouseEvent();
    /**
     * Listing id sent with the delete and save requests; re-read from houseInfo whenever houseInfo
     * is replaced.
     */
    private String         hid;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_other_info;
    }

    @Override
    public String getTitleString() {
        // The title text is set directly in initView instead.
        return null;
    }

    @Override
    public void initData() {
        // Expects a HouseInfo under the "object" extra, the same key the sub-screens are started
        // with; hid is read from it straight away.
        if (getIntent() != null) {
            houseInfo = getIntent().getParcelableExtra("object");
            hid = this.houseInfo.hid;
        }
    }

    @Override
    public void initView() {
        title.setText(getString(R.string.info10_text_activity_submit_house_info));
        save.setVisibility(View.VISIBLE);
        save.setText(getString(R.string.save));
        // Only the exact string "1" counts as yes; "0", any other text or null leaves the flag
        // false and the box unchecked.
        isContainPickUp = "1".equals(houseInfo.houseInfoResult.data.arrange);
        check1.setChecked("1".equals(houseInfo.houseInfoResult.data.arrange));
        isContainDialy = "1".equals(houseInfo.houseInfoResult.data.furniture);
        check2.setChecked("1".equals(houseInfo.houseInfoResult.data.furniture));

        // Listeners are attached after the initial setChecked calls, so restoring the saved state
        // does not pass through onCheckedChanged; the flags were set directly above.
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        check1.setOnCheckedChangeListener(this);
        check2.setOnCheckedChangeListener(this);
        more1.setOnClickListener(this);
        more2.setOnClickListener(this);
        more3.setOnClickListener(this);
        deleteHouse.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) posts and finishes; held-down repeats and
        // other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // houseInfo holds any values written by a successful save, so the posted event carries
            // them.
            myHouseEvent.houseInfo = houseInfo;
            mEventBus.post(myHouseEvent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // Only houseInfo and hid are replaced; the check boxes and flags keep their current state.
        // Other event types are left to the base class.
        if (event instanceof MyHouseEvent) {
            houseInfo = ((MyHouseEvent) event).houseInfo;
            hid = this.houseInfo.hid;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one the
        // activity was started with.
        setIntent(intent);
        if (getIntent() != null) {
            houseInfo = getIntent().getParcelableExtra("object");
            hid = this.houseInfo.hid;
            // Hands the reload to the base class with FIRST; this class's firstRequest does
            // nothing.
            CheckFirstRequest(FIRST);
        }
    }

    @Override
    public void firstRequest(int index) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                // Same exit as the back key: set and post the current houseInfo, then finish.
                myHouseEvent.houseInfo = houseInfo;
                mEventBus.post(myHouseEvent);
                finish();
                break;
            case R.id.deleteHouse:
                // Deletion runs only when the user confirms; cancelling just dismisses the dialog.
                new MaterialDialog.Builder(mActivity)
                        .content(R.string.dialog_OtherInfoActivity)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteHouseInfo();
                            }
                        }).show();
                break;
            // The view bound to the field save carries the previewBtn id.
            case R.id.previewBtn:
                saveMessage();
                break;
            case R.id.more1:
                // Each sub-screen gets the current houseInfo under "object", the key this activity
                // reads in initData and onNewIntent.
                Intent intent1 = new Intent(mActivity, AmenitiesActivity.class);
                intent1.putExtra("object",houseInfo);
                startActivity(intent1);
                break;
            case R.id.more2:
                Intent intent2 = new Intent(mActivity, RentSetActivity.class);
                intent2.putExtra("object",houseInfo);
                startActivity(intent2);
                break;
            case R.id.more3:
                Intent intent3 = new Intent(mActivity, RoomAndBedActivity.class);
                intent3.putExtra("object",houseInfo);
                startActivity(intent3);
                break;
        }
    }

    private void deleteHouseInfo() {
        // Only hid is sent; the loading dialog opens before the request is queued, and both the
        // success and the error callback close it.
        Map<String, String> params = new HashMap<>(10);
        params.put("hid", hid);
        showDialog();
        final MyJsonObjectRequest jsonObjReq = new MyJsonObjectRequest("https://api.listing-service.example/v6.5/index.php/wechatapp/customer/delete", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // A code of 0 means deleted: a toast shows and the listing screen opens, and
                    // this activity is not finished here. Any other code shows the server's
                    // message.
                    if (response.getInt("code") == 0) {
                        ToastUtils.showShort(getString(R.string.delete_success));
                        startActivity(new Intent(mActivity,FyListActivity.class));
                    } else {
                        ToastUtils.showShort(response.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply with no numeric code lands here; finally still closes the dialog.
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

        });
        mApp.addToRequestQueue(jsonObjReq);
    }

    /**
     * 保存服务信息
     */
    private void saveMessage() {
        // Flags go out as "1" or "0"; for example, check1 ticked and check2 cleared sends arrange
        // "1" and furniture "0".
        Map<String, String> params = new HashMap<>(10);
        params.put("hid", hid);
        params.put("arrange", isContainPickUp ? "1" : "0");
        params.put("furniture", isContainDialy ? "1" : "0");
        showDialog();
        final MyJsonObjectRequest jsonObjReq = new MyJsonObjectRequest("https://api.listing-service.example/v6.5/index.php/wechatapp/customer/saveFurnitureArrange", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // On code 0, after a 500 ms pause, houseInfo takes the same strings that were
                    // sent, and the event's houseInfo is set so the next exit posts the saved
                    // values.
                    if (response.getInt("code") == 0) {
                        Thread.sleep(500);
                        ToastUtils.showShort(getString(R.string.fy_part_saved));
                        houseInfo.houseInfoResult.data.arrange= isContainPickUp ? "1" : "0";
                        houseInfo.houseInfoResult.data.furniture=isContainDialy ? "1" : "0";
                        myHouseEvent.houseInfo=houseInfo;
                    } else {
                        // On any other code the flags stay as edited, but houseInfo keeps its old
                        // values.
                        ToastUtils.showShort(response.getString("message"));
                    }
                } catch (JSONException e) {

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome of the success callback, including parse failures, so
                    // the dialog is closed once a reply arrives.
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }

        });
        mApp.addToRequestQueue(jsonObjReq);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check1:
                isContainPickUp = isChecked;
                break;
            case R.id.check2:
                isContainDialy = isChecked;
                break;
        }
    }
}
