/*
 * Edits the "about" text of a house listing passed in as a HouseInfo parcel, with a live count of
 * characters left out of 100. Save sends the trimmed text and house id to the saveTitleAbout
 * endpoint through Volley. On response code 0 it updates the in-memory HouseInfo, marks it edited,
 * and posts it in a MyHouseEvent before finishing. Leaving through the confirmation prompt posts a
 * MyHouseEvent with the current HouseInfo instead.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.MyHouseEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAboutActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher {

    @BindView(R.id.backBtn)
    ImageButton back;
    @BindView(R.id.previewBtn)
    TextView save;
    @BindView(R.id.inputAbout)
    EditText input;
    @BindView(R.id.remainNum)
    TextView remian;
    @BindView(R.id.title)
    TextView title;

    /**
     * Replaced by the "object" extra in initData; later code reads hid and houseInfoResult.data
     * from it.
     */
    private HouseInfo houseInfo = new HouseInfo();

    private String hid;

    /**
     * Taken from the "object1" extra, 5 when absent; only the value 2 changes the save request.
     */
    private int status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        if (null != getIntent()) {
            houseInfo = getIntent().getParcelableExtra("object");
            hid = houseInfo.hid;
            status = getIntent().getIntExtra("object1", 5);
        }
    }

    @Override
    public void initView() {
        title.setText(getString(R.string.constant_EditAboutActivity));
        save.setVisibility(View.VISIBLE);
        save.setText(getString(R.string.save));
        // Text of 100 characters or more is cut to its first 100, and the cut is written back into
        // houseInfo, so later events carry the shortened text.
        if (houseInfo.houseInfoResult.data.about != null) {
            if (houseInfo.houseInfoResult.data.about.length() >= 100) {
                houseInfo.houseInfoResult.data.about = houseInfo.houseInfoResult.data.about.substring(0, 100);
            }
            input.setText(houseInfo.houseInfoResult.data.about);
            // Placing the cursor at the end and then selecting everything lets the first keystroke
            // replace the whole text.
            input.setSelection(houseInfo.houseInfoResult.data.about.length());
            input.selectAll();
            // Example: a 30-character about shows 70 remaining.
            remian.setText(getString(R.string.constant2_EditTitleActivity) + " " + (100 - houseInfo.houseInfoResult.data.about.length()) + " " + getString(R.string.constant3_EditAboutActivity));

        }
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        back.setOnClickListener(this);
        input.addTextChangedListener(this);

    }

    @Override
    public void firstRequest(int requestCode) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_edit_about;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it, then reloads the fields from it before
        // CheckFirstRequest(FIRST).
        setIntent(intent);
        if (null != getIntent()) {
            houseInfo = getIntent().getParcelableExtra("object");
            hid = houseInfo.hid;
            status = getIntent().getIntExtra("object1", 5);
            CheckFirstRequest(FIRST);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                editPagePrompt();
                break;
            case R.id.previewBtn:
                // The check runs on the untrimmed text; saveMessage trims before sending.
                if (input.getText().toString().length() > 0) {
                    saveMessage();
                } else {
                    ToastUtils.showShort(getString(R.string.diary_content_not_empty));
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the leave prompt instead of closing the page; the method returns
        // false for every key.
        if (KeyEvent.KEYCODE_BACK == keyCode)
            editPagePrompt();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the positive button posts the event and finishes; cancel leaves the user on the page
     * with edits intact.
     */
    public void editPagePrompt() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.edit_page_prompt)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MyHouseEvent event = new MyHouseEvent();
                        event.houseInfo = houseInfo;
                        mEventBus.post(event);
                        finish();
                    }
                })
                .show();
    }
    //保存简介
    private void saveMessage() {
        // Final so the response callback can store the exact text that was sent.
        final String inputMsg = input.getText().toString().trim();

        Map<String, String> map = new HashMap<>(10);
        map.put("hid", hid);
        map.put("about", inputMsg);
        // A status of 2 adds "status" = "1" to the request; other values send only hid and about.
        if (status == 2) {
            map.put("status", "1");
        }
        // Paired with cancelDialog in both the success and the error listener.
        showDialog();

        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.example/index.php/wechatapp/customer/saveTitleAbout", map,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtils.v(jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            if (0 == code) {
                                ToastUtils.showShort(getString(R.string.fy_part_saved));
                                // diff drops by one only when the about text was empty before this
                                // save, so the first fill-in counts once and later edits leave it
                                // alone.
                                if (houseInfo.houseInfoResult.data.about == null
                                        || houseInfo.houseInfoResult.data.about.length() == 0) {
                                    houseInfo.houseInfoResult.data.diff--;
                                }
                                houseInfo.isEdited = true;

                                houseInfo.houseInfoResult.data.about = inputMsg;
                                MyHouseEvent event = new MyHouseEvent();
                                event.houseInfo = houseInfo;
                                mEventBus.post(event);
                                finish();
                            } else {
                                // A non-zero code shows a toast and keeps the page open so the
                                // user can retry.
                                ToastUtils.showShort(getString(R.string.dialog2_EditAboutActivity));
                            }
                        } catch (JSONException e) {

                        } finally {
                            // In finally so the progress dialog closes even when the response
                            // lacks a "code" field.
                            cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only closes the progress dialog; no message is shown and the
                // page stays open.
                cancelDialog();
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start,
                              int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // The save label turns black when the field is empty and red once it has text.
        if (text.length() == 0) save.setTextColor(Color.BLACK);
        else save.setTextColor(Color.RED);
        // Example: 42 characters typed shows 100 - 42 = 58 remaining.
        remian.setText(getString(R.string.constant2_EditTitleActivity) + " " + (100 - text.length()) + " " + getString(R.string.constant3_EditAboutActivity));


    }




}
