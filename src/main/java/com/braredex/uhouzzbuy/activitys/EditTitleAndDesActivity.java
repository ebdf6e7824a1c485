/*
 * Lets the user edit a house listing's title and description and save both to the server. initData
 * takes a HouseInfo parcel from extra "object" and a status int from extra "object1". initView
 * fills the two inputs from that object, cut to 30 and 500 characters, and wires watchers that
 * keep remaining-character counters current and enable save only when both fields hold non-blank
 * text. saveMessage posts hid, title and about. On a zero response code it writes the new text
 * into the same HouseInfo, posts it in a MyHouseEvent and finishes. Both back paths go through a
 * confirmation dialog.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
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
import com.braredex.uhouzzbuy.model.HouseInfoResult;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTitleAndDesActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.titleInput)
    EditText titleInput;
    @BindView(R.id.titleRemainNum)
    TextView titleRemainNum;
    @BindView(R.id.desTxt)
    TextView desTxt;
    @BindView(R.id.desTitle)
    EditText desTitle;
    @BindView(R.id.desRemainNum)
    TextView desRemainNum;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;

    /**
     * Starts as an empty HouseInfo so initView's null checks pass before any intent is read. It is
     * then replaced by the parcel, and saveMessage mutates and publishes this same object.
     */
    private HouseInfo houseInfo = new HouseInfo();
    /**
     * Title length limit. It is used to cut the prefilled title and to compute the counter as
     * maxSize minus the current length, so a 12-character title shows 18.
     */
    private int maxSize = 30;
    /**
     * Description limit, used the same way as maxSize: a 480-character description shows 20
     * remaining.
     */
    private int maxContentSize = 500;
    /**
     * Copied from the parcel's hid and sent unchanged as the "hid" field on save.
     */
    private String hid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            houseInfo = (HouseInfo) getIntent().getParcelableExtra("object");
            hid = houseInfo.hid;
            // Defaults to 5 when the extra is absent; saveMessage only checks for the value 2.
            status = getIntent().getIntExtra("object1", 5);
        }

    }

    private int status;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_edit_title;
    }

    @Override
    public void firstRequest(int page) {


    }

    @Override
    public void initView() {

        title.setText(getString(R.string.jumpEditTitle_text_activity_edit_houseinfo));

        previewBtn.setText(getString(R.string.save));
        // A color state list rather than a single colour, so the text colour can follow the
        // enabled state that the watchers switch.
        previewBtn.setTextColor(mResources.getColorStateList(R.color.house_click_red_color));
        previewBtn.setVisibility(View.VISIBLE);

        // 显示标题剩余
        if (houseInfo != null) {
            if (houseInfo.houseInfoResult != null) {
                HouseInfoResult.DataEntity dataEntity = houseInfo.houseInfoResult.data;
                if (dataEntity != null) {
                    if (!StringUtils.isKong(dataEntity.title)) {
                        String title = houseInfo.houseInfoResult.data.title;
                        // With >=, a title of exactly 30 characters goes through substring
                        // unchanged. A 35-character title keeps its first 30 and the counter shows
                        // 0.
                        if (title.length() >= maxSize) {
                            title = title.substring(0, maxSize);
                        }

                        titleInput.setText(title);
                        titleInput.setSelection(title.length());
                        // selectAll runs after setSelection, so the whole title ends up selected
                        // and the first keystroke replaces it.
                        titleInput.selectAll();
                        titleRemainNum.setText(getString(R.string.constant2_EditTitleActivity)
                                + "  " + (maxSize - title.length()) + "  "
                                + getString(R.string.constant3_EditAboutActivity));
                    }


                    if (!StringUtils.isKong(dataEntity.about)) {
                        if (dataEntity.about.length() >= maxContentSize) {
                            // Unlike the title, the cut is written back into dataEntity.about, so
                            // the shared HouseInfo itself is shortened.
                            dataEntity.about = dataEntity.about.substring(0, maxContentSize);
                        }
                        desTitle.setText(dataEntity.about);
                        desTitle.setSelection(dataEntity.about.length());
                        desTitle.selectAll();
                        desRemainNum.setText(getString(R.string.constant2_EditTitleActivity) + "  "
                                + (maxContentSize - dataEntity.about.length()) + "  "
                                + getString(R.string.constant3_EditAboutActivity));
                    }
                }
            }
        }

        backBtn.setOnClickListener(this);
        previewBtn.setOnClickListener(this);

        // 标题框输入观察者
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String content = editable.toString();
                // Both fields are checked after trimming, so a title of only spaces keeps save
                // disabled even when the description has text.
                if(content.trim().length() > 0 && desTitle.getText().toString().trim().length() > 0){
                    previewBtn.setEnabled(true);
                }else{
                    previewBtn.setEnabled(false);
                }
                // The counter uses the untrimmed length, so spaces count against the 30.
                titleRemainNum.setText(getString(R.string.constant2_EditTitleActivity) + "  "
                        + (maxSize - content.length()) + "  "
                        + getString(R.string.constant3_EditAboutActivity));
            }
        });

        // 描述框输入观察者
        desTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String content = editable.toString();
                // Mirrors the title watcher with the fields swapped, so either edit re-evaluates
                // the same two-field condition.
                if(content.trim().length() > 0 && titleInput.getText().toString().trim().length() > 0){
                    previewBtn.setEnabled(true);
                }else{
                    previewBtn.setEnabled(false);
                }
                desRemainNum.setText(getString(R.string.constant2_EditTitleActivity) + "  "
                        + (maxContentSize - content.length()) + "  "
                        + getString(R.string.constant3_EditAboutActivity));
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the getIntent calls below read the new extras. initView is
        // not re-run, so the inputs keep their current text.
        setIntent(intent);
        if (getIntent() != null) {
            houseInfo = (HouseInfo) getIntent().getParcelableExtra("object");
            hid = houseInfo.hid;
            status = getIntent().getIntExtra("object1", 5);
            CheckFirstRequest(FIRST);
        }
    }

    @Override
    public void onClick(View v) {

        if (v == backBtn) {//返回
            editPagePrompt();
        } else if (v == previewBtn) {//保存
            saveMessage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editPagePrompt();
        }
        // Returns false without calling super after opening the dialog.
        return false;
    }

    public void editPagePrompt() {
        // Only the confirm button has a callback, and it finishes the activity; cancel leaves the
        // screen open.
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

    /**
     * 保存
     */
    private void saveMessage() {

        // Trimmed values are both validated and sent. They are final so the response listener can
        // copy them into houseInfo.
        final String title = titleInput.getText().toString().trim();
        final String des = desTitle.getText().toString().trim();

        // Checked again here because the button's enabled state depends on the watchers having
        // run.
        if (StringUtils.isKong(title) || StringUtils.isKong(des)) {
            ToastUtils.showShort(getString(R.string.diary_content_not_empty));
            return;
        }

        Map<String, String> map = new HashMap<>(10);
        map.put("hid", hid);
        map.put("title", title);
        map.put("about", des);
        // Only status 2 adds a "status" field, with value "1"; every other status, including the
        // default 5, omits it.
        if(status == 2){
            map.put("status","1");
        }

        // Paired with cancelDialog in the finally block and in the error listener, so the progress
        // dialog closes whichever listener runs.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.house.example/app6.5/index.php/wechatapp/customer/saveTitleAbout", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            int code = response.getInt("code");
                            // Zero means success; any other code only shows a failure toast and
                            // stays on the screen.
                            if (code == 0) {
                                ToastUtils.showShort(getString(R.string.fy_part_saved));
                                // Marks the object edited and stores the trimmed text before
                                // posting. Subscribers to MyHouseEvent therefore get the new title
                                // and about on the same object instance.
                                houseInfo.isEdited = true;
                                houseInfo.houseInfoResult.data.title = title;
                                houseInfo.houseInfoResult.data.about = des;
                                MyHouseEvent myHouseEvent = new MyHouseEvent();
                                myHouseEvent.houseInfo = houseInfo;
                                mEventBus.post(myHouseEvent);
                                finish();
                            } else {
                                ToastUtils.showShort(getString(R.string.dialog2_EditAboutActivity));
                            }
                        } catch (JSONException jsonE) {
                            // 解析错误
                        } finally {
                            // Runs after success, a non-zero code or a parse failure. A
                            // JSONException therefore closes the dialog but shows no message.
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
        // Returns null; the header title is set directly in initView instead.
        return null;
    }
}
