/*
 * Edits the announcement of a group chat. initData takes the current text from the extra "object"
 * and the group id from "object1". initView fills the box, gives it focus and opens the keyboard
 * after a short delay. Save calls firstRequest, which sends the text to the server and, on
 * success, returns it to the caller in the "object" extra with RESULT_OK. The back button and the
 * hardware back key both ask for confirmation before leaving.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 *   群聊公告
 */

public class SetGroupNoticeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;

    private String strNotice,groupId = "";
    @BindView(R.id.previewBtn)
    TextView save;

    private String announcement;


    /**
     * Save turns red when the box has text and black when it is empty; for example, deleting the
     * last character turns it black.
     */
    private TextWatcher mTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            save.setTextColor(editable.length() == 0 ? Color.BLACK : Color.RED);
        }
    };

    @Override
    public void initData() {
        strNotice = getIntent().getStringExtra("object");
        groupId = getIntent().getStringExtra("object1");
    }

    @Override
    public void initView() {
        //先设置显示save控件
        save.setVisibility(View.VISIBLE);
        save.setText(getString(R.string.save));

        if(!StringUtils.isKong(strNotice)){
            etNotice.setText(strNotice);
        }

        backBtn.setOnClickListener(this);
        save.setOnClickListener(this);
        // The watcher is attached after the text is filled in, so the Save color keeps its layout
        // default until the first edit.
        etNotice.addTextChangedListener(mTextWatch);

        //设置输入框获取焦点，弹出软键盘
        etNotice.setFocusable(true);
        etNotice.setFocusableInTouchMode(true);
        etNotice.requestFocus();
        // The keyboard is shown 200 ms later from a Timer thread; the task cancels its own timer,
        // so it runs only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etNotice, 0);
            }
        },
                200);

    }

    @Override
    public String getTitleString() {
        return getString(R.string.groups_notice);
    }

    @Override
    public void firstRequest(int counts) {
        // The text is read straight from the box; an empty announcement is rejected on the device,
        // and no request is sent.
        announcement = etNotice.getText().toString();
        if(StringUtils.isKong(announcement)){
            ToastUtils.showShort(getString(R.string.group_notice_null_str));
            return;
        }else {
            Map<String, String> map = new HashMap<>(10);
            map.put("groupId", groupId);
            map.put("announcement",announcement);

            showDialog();
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/wechatapp/group/updateGroupInfo", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        Gson gson = new Gson();
                        BaseData result = gson.fromJson(response.toString(), BaseData.class);
                        if (result.code == 0) {
                            ToastUtils.showShort(getString(R.string.update_successful));
                            // The caller gets the saved text back through the starting intent,
                            // reused as the result with the extra "object".
                            setResult(RESULT_OK,getIntent().putExtra("object",announcement));
                            finish();
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    } catch (Exception ex) {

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
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_set_group_notice;
    }

    @Override
    public void onClick(View v) {
        if(backBtn == v){
            editPagePrompt();
        }else if(save == v){
            firstRequest(FIRST);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Back is handled by showing the confirmation dialog, and the key is not passed on to
            // the superclass.
            case KeyEvent.KEYCODE_BACK:
                editPagePrompt();
                return false;
        }
        // Other keys also return false without reaching the superclass.
        return false;
    }

    /**
     * Asks the user to confirm leaving; confirming finishes the screen without saving, and
     * cancelling keeps the editor open.
     */
    public void editPagePrompt(){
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
}
