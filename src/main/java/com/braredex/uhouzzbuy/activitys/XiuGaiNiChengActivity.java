/*
 * Lets a logged-in user edit a username and send it to a server. initView fills the field from the
 * app's user info when logged in, routes the back and save buttons to onClick, and attaches a
 * watcher that recolours the save text. Tapping save runs firstRequest, which rejects an empty
 * value, shows a dialog and queues a Volley request. On success that request refreshes the user
 * info and closes the screen. The back button and the back key both go through editPagePrompt, so
 * leaving without saving needs a confirmation.
 */
package com.braredex.uhouzzbuy.activitys;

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
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class XiuGaiNiChengActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.previewBtn)
    TextView save;
    /**
     * Its text is both the starting value taken from the user info and the value sent as the
     * username parameter.
     */
    @BindView(R.id.username)
    EditText username;//修改昵称
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_XiuGaiNiChengActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The view bound from previewBtn serves as the save action here, so it is made visible and
        // given the save label.
        save.setVisibility(View.VISIBLE);
        save.setText(getString(R.string.save));
        // The field is prefilled only when logged in, so getUserInfo is read only in that case.
        if(mApp.isLogin()){
            username.setText(mApp.getUserInfo().username);
        }
        mBackBtn.setOnClickListener(this);
        save.setOnClickListener(this);
        // The watcher is added after setText, so the prefill does not pass through it and the save
        // text keeps its default colour until the first edit.
        username.addTextChangedListener(mTextWatch);
    }

    @Override
    public void firstRequest(final int flag) {
        String strUserName = username.getText().toString();
        // When isKong rejects the value, no dialog is shown and nothing is queued.
        if(StringUtils.isKong(strUserName)){
            ToastUtils.showShort(getString(R.string.username_cant_be_empty));
            return;
        }
        // A capacity of 10 is only the starting size; a single entry is sent.
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("username", strUserName);
        // showDialog runs before the request is queued, and both callbacks call cancelDialog, so
        // the dialog closes on every path.
        showDialog();
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.shop.example/api6.5/index.php/wechatapp/Manage/changeUserName", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    Gson gson = new Gson();
                    NoDataResult result = gson.fromJson(response.toString(), NoDataResult.class);
                    // Code 0 means success; for any other code the server's message is shown and
                    // the screen stays open.
                    if (result.code == 0) {
                        // The app's user info is refreshed before the screen closes.
                        mApp.refreshUserInfo();
                        ToastUtils.showShort(getString(R.string.update_successful));
                        finish();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    // Any exception from parsing or from the success branch ends here with a fixed
                    // message.
                    ToastUtils.showShort("Username update failed");
                } finally {
                    // The dialog is dismissed here even if parsing throws; the catch logs the
                    // error and shows a toast.
                    cancelDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only dismisses the dialog; no message is shown.
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(request);

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_xiugai_nicheng;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields.
        if(mBackBtn == v){
            editPagePrompt();
        }else if(save == v){
            firstRequest(FIRST);
        }
    }

    /**
     * 根据输入框是否为空切换保存按钮颜色
     */
    private TextWatcher mTextWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Black when the field is empty, red for any content: typing "a" turns it red, and
            // deleting it turns it black again.
            int color = s.length() == 0 ? Color.BLACK : Color.RED;
            save.setTextColor(color);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key triggers the prompt, and false is returned for every key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                editPagePrompt();
                break;
        }
        return false;
    }
    /**
     * 编辑状态退出页面提示框
     */
    public void editPagePrompt() {
        // Confirming finishes the activity without saving; the negative button has no callback, so
        // it only closes the dialog.
        new MaterialDialog.Builder(mActivity).content(R.string.edit_page_prompt)
                .positiveText(R.string.confirm).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(@NonNull MaterialDialog dialog,
                                @NonNull DialogAction which) {
                finish();
            }
        }).show();
    }
}
